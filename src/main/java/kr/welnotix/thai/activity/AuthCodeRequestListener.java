/*
 * Handles the confirm tap for a verification code: nothing happens until a code has been
 * requested, an empty code is rejected with a message and the input is refocused, and a filled
 * code starts the activity's ConfirmPhoneTask with {code, "", ""}. Without a network a dialog is
 * shown instead.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.view.View;

import util.AppUtils;
import kr.welnotix.thai.R;

public final class AuthCodeRequestListener implements View.OnClickListener {
    public final ChatTActivity activity;

    public AuthCodeRequestListener(ChatTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alert;
        // authStartTime is 0 until a code is requested, and ChatTimerTask resets it to 0 when the
        // countdown runs out, so an expired code also stops here.
        if (activity.authStartTime == 0) {
            AppUtils.showMessage(activity, "인증번호 요청 후 인증하세요.");
            return;
        }
        String authNum = activity.authNumInput.getText().toString();
        if (authNum.isEmpty()) {
            AppUtils.showMessage(activity, "인증번호를 입력하세요.");
            activity.authNumInput.requestFocus();
        } else {
            if (AppUtils.isNetworkAvailable(activity)) {
                activity.new ConfirmPhoneTask().execute(new String[]{authNum, "", ""});
            } else {
                alert = new AlertDialog.Builder(activity).setTitle(R.string.infor).setMessage(R.string.internet);
                alert.setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
            }
        }
    }
}
