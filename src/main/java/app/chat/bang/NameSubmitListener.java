/*
 * Validates the name typed into the name dialog. If it passes, the name is sent by starting the
 * fragment's ProfileEditTask with the key "name" and the value. The checks run in a fixed order:
 * length, then allowed characters, then network. Each failure shows an informational alert instead
 * of sending.
 */
package app.chat.bang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import app.ui.TextUtil;
import util.AppUtils;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.NoOpDialogListener;

public final class NameSubmitListener implements View.OnClickListener {
    public final TalkThumbFragment fragment;
    public final EditText nameInput;

    public NameSubmitListener(TalkThumbFragment fragment, EditText nameInput) {
        this.fragment = fragment;
        this.nameInput = nameInput;
    }

    @Override
    public final void onClick(View view) {
        String name = TextUtil.getText(nameInput);
        // Length counts UTF-16 chars: "abc" (3) fails and "abcd" (4) passes, while a 21-character
        // name fails.
        if (name.length() >= 4 && name.length() <= 20) {
            // Only ASCII letters, digits and the listed punctuation are allowed. There is no space
            // in the class, so "John Doe" fails here.
            if (name.matches("^[-!@#$%^&*()+=\\[\\]\\{}'\";:\\/?.,<>\\\\|~`_a-zA-Z0-9]+$")) {
                // The network is checked last, so format errors are reported even when the device
                // is offline.
                if (AppUtils.isNetworkAvailable(TalkThumbFragment.activity)) {
                    (fragment).new ProfileEditTask().execute("name", name);
                } else {
                    (new AlertDialog.Builder(TalkThumbFragment.activity)).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
                }
            } else {
                (new AlertDialog.Builder(TalkThumbFragment.activity)).setTitle(R.string.infor).setMessage(fragment.getString(R.string.profile_name_reg)).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    // Confirming the alert puts focus back in the name field so it can be
                    // corrected.
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        nameInput.requestFocus();
                    }
                }).show();
            }
        } else {
            ((new AlertDialog.Builder(TalkThumbFragment.activity)).setTitle(R.string.infor).setMessage(fragment.getString(R.string.info_4_20) + " " + String.format(fragment.getString(R.string.now_length), name.length() + "")).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                // The message above appends the current length, passed as a string, to the 4-20
                // rule text. For example, a 25-character name reports 25.
                public final void onClick(DialogInterface dialogInterface, int which) {
                    nameInput.requestFocus();
                }
            })).show();
        }
    }
}
