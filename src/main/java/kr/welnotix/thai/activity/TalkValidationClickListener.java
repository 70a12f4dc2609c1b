/*
 * Validates the profile's talk text and, when its length is in range and the network is up, saves
 * it through ProfileFieldSaveTask under the key "talk". Out-of-range text shows an alert that
 * reports the current length, then returns focus to the input.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import kr.welnotix.thai.R;
import app.ui.TextUtil;
import util.AppUtils;

public final class TalkValidationClickListener implements android.view.View.OnClickListener {

    public final ProfileTEdit editor;

    public final EditText input;

    public TalkValidationClickListener(ProfileTEdit profileTEdit, EditText talkInput) {
        super();
        editor = profileTEdit;
        input = talkInput;
    }

    @Override
    public final void onClick(View view) {
        String sayingWords = TextUtil.getText(input);
        // Both bounds are inclusive: 4 to 300 characters pass, so "hey" (3) or a 301-character
        // text is rejected. Unlike the name check, no character pattern is applied.
        if (sayingWords.length() >= 4 && sayingWords.length() <= 300) {
            if (AppUtils.isNetworkAvailable(editor)) {
                editor.new ProfileFieldSaveTask().execute(new String[]{"talk", sayingWords});
            } else {
                new AlertDialog.Builder(editor).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
            }
        } else {
            // Built on the static ProfileTEdit.instance; now_length is formatted with the actual
            // length, for example 3 for "hey".
            AlertDialog.Builder alertBuilder = new AlertDialog
                    .Builder(ProfileTEdit.instance).setTitle(R.string.infor)
                    .setMessage(
                            editor.getString(R.string.info_3_300)
                                    + " "
                                    + String.format(editor.getString(R.string.now_length), sayingWords.length())
                    );
            alertBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Brings focus back to the talk field so the user can fix the text right away.
                    input.requestFocus();
                }
            }).show();
        }
    }
}
