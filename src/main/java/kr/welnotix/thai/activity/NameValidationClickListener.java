/*
 * Validates a new profile name from ProfileTEdit and, when it passes and the network is up, saves
 * it through ProfileFieldSaveTask under the key "name". A failed check shows an alert, and its
 * confirm button puts focus back on the input.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import kr.welnotix.thai.R;
import app.ui.TextUtil;
import util.AppUtils;

public final class NameValidationClickListener implements android.view.View.OnClickListener {

    public final ProfileTEdit editor;

    public final EditText input;

    public NameValidationClickListener(ProfileTEdit profileTEdit, EditText editText) {
        super();
        editor = profileTEdit;
        input = editText;
    }

    @Override
    public final void onClick(View view) {
        String username = TextUtil.getText(input);
        AlertDialog.Builder alertBuilder;
        // Bounds are inclusive: "abcd" (4) and a 20-character name pass, while "abc" (3) falls to
        // the else branch.
        if (username.length() >= 4 && username.length() <= 20) {
            // Only ASCII letters, digits and punctuation are allowed
            String pattern = "^[-!@#$%^&*()+=\\[\\]\\{}'\";:\\/?.,<>\\\\|~`_a-zA-Z0-9]+$";
            // matches needs the whole string to fit, so one space or non-Latin letter fails. For
            // example, "john doe" and a Thai name are both rejected.
            if (username.matches(pattern)) {
                if (AppUtils.isNetworkAvailable(editor)) {
                    // The two-element array is the field key followed by its value.
                    editor.new ProfileFieldSaveTask().execute(new String[]{"name", username});
                } else {
                    new AlertDialog.Builder(editor).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
                }
            } else {
                // This alert uses the static ProfileTEdit.instance, and its message comes from
                // profile_name_reg.
                alertBuilder = new AlertDialog.Builder(ProfileTEdit.instance).setTitle(R.string.infor).setMessage(editor.getString(R.string.profile_name_reg));
                alertBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        input.requestFocus();
                    }
                }).show();
            }
        } else {
            // The message joins info_4_20 with now_length filled with the actual count. For
            // example, "abc" reports 3.
            alertBuilder = new AlertDialog.Builder(ProfileTEdit.instance).setTitle(R.string.infor).setMessage(editor.getString(R.string.info_4_20) + " " + String.format(editor.getString(R.string.now_length), username.length()));
            alertBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    input.requestFocus();
                }
            }).show();
        }
    }
}
