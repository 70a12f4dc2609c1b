/*
 * Handles the submit click of an e-mail form in the talk list fragment. The entered text goes
 * through a length check, then an address pattern check, then a network check. The first step that
 * fails shows an alert and stops, and the fragment's SendMailTask starts with the address only
 * when all three pass. Alerts for bad input put focus back on the e-mail field when confirmed.
 */
package app.chat.bang;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import util.AppUtils;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.NoOpDialogListener;

// Validates the entered e-mail address, then starts SendMailTask
public final class EmailInputClickListener implements android.view.View.OnClickListener {
    public final TalkListFragment fragment;
    public final EditText emailInput;

    public EmailInputClickListener(TalkListFragment fragment, EditText emailInput) {
        this.fragment = fragment;
        this.emailInput = emailInput;
    }

    @Override
    public final void onClick(View view) {
        String email = app.ui.TextUtil.getText(emailInput);

        // Accepts 4 to 30 characters inclusive; for example a 3-character entry is rejected, and
        // the alert reports a current length of 3 through the now_length format.
        if (email.length() < 4 || email.length() > 30) {
            new android.app.AlertDialog.Builder(TalkListFragment.appContext)
                    .setTitle(R.string.infor)
                    .setMessage(fragment.getString(R.string.info_4_20) + " " + String.format(fragment.getString(R.string.now_length), email.length()))
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            emailInput.requestFocus();
                        }
                    }).show();
            return;
        }

        // Android's built-in address pattern decides validity, and the network is checked only
        // once the address is well formed.
        if (android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            if (AppUtils.isNetworkAvailable(TalkListFragment.appContext)) {
                // The task gets the fixed first argument "name" and the address as the second.
                fragment.new SendMailTask().execute("name", email);
            } else {
                new android.app.AlertDialog.Builder(TalkListFragment.appContext)
                        .setTitle(R.string.infor)
                        .setMessage(R.string.internet)
                        .setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
            }
        } else {
            new android.app.AlertDialog.Builder(TalkListFragment.appContext)
                    .setTitle(R.string.infor)
                    .setMessage(fragment.getString(R.string.mail_wrong))
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            emailInput.requestFocus();
                        }
                    }).show();
        }
    }
}
