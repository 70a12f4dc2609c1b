/*
 * Confirm button for phone verification on TalkListFragment. It checks that a code was requested
 * and entered and that the network is up before starting the fragment's PhoneVerifyConfirmTask.
 */
package app.chat.bang;

import util.AppUtils;
import kr.welnotix.thai.R;

public final class PhoneAuthConfirmClick implements android.view.View.OnClickListener {
    public final TalkListFragment fragment;

    public PhoneAuthConfirmClick(TalkListFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        // A startTime of 0 is taken to mean that no verification code has been requested yet.
        if (this.fragment.startTime == 0) {
            AppUtils.showMessage(this.fragment.getActivity(), "인증번호 요청 후 인증하세요.");
            return;
        }

        String authNumStr = this.fragment.authNumEdit.getText().toString();

        // Empty input focuses the field again so the user can type immediately.
        if (authNumStr.isEmpty()) {
            AppUtils.showMessage(this.fragment.getActivity(), "인증번호를 입력하세요.");
            this.fragment.authNumEdit.requestFocus();
            return;
        }

        if (AppUtils.isNetworkAvailable(this.fragment.getActivity())) {
            // The task gets three strings, with the entered code first and two empty strings.
            this.fragment.new PhoneVerifyConfirmTask().execute(new String[]{authNumStr, "", ""});
        } else {
            // When offline the task is not started, and the alert's confirm button only closes it.
            new android.app.AlertDialog.Builder(this.fragment.getActivity())
                    .setTitle(R.string.infor)
                    .setMessage(R.string.internet)
                    .setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            // empty
                        }
                    })
                    .show();
        }
    }
}
