/*
 * Handles the submit button of a phone verification form on TalkThumbFragment. It refuses while
 * the fragment's startTime is nonzero, then checks name, birth date, gender and phone number in
 * that order. At the first failure it stops with a message and, except for gender, focuses the bad
 * field. When every check passes and the network is up, PhoneVerifyTask starts with the name,
 * birth text, gender code and cleaned phone number.
 */
package app.chat.bang;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import util.AppUtils;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.NoOpDialogListener;

// Validates the form fields, then starts PhoneVerifyTask
public final class PhoneVerifySubmitClickListener implements android.view.View.OnClickListener {
    public final TalkThumbFragment verifyFragment;
    public final EditText nameInput;
    public final EditText birthInput;
    public final RadioButton maleButton;
    public final RadioButton femaleButton;
    public final EditText phoneInput;

    public PhoneVerifySubmitClickListener(TalkThumbFragment verifyFragment, EditText nameInput, EditText birthInput, RadioButton maleButton, RadioButton femaleButton, EditText phoneInput) {
        this.verifyFragment = verifyFragment;
        this.nameInput = nameInput;
        this.birthInput = birthInput;
        this.maleButton = maleButton;
        this.femaleButton = femaleButton;
        this.phoneInput = phoneInput;
    }

    @Override
    public final void onClick(View view) {
        // A nonzero startTime blocks a new request; the message says a code can be resent only
        // after the valid period has passed.
        if (verifyFragment.startTime != 0) {
            AppUtils.showMessage(verifyFragment.getActivity(), "유효시간이 경과된 후에 인증번호를 재발송 할수 있습니다.\n인증번호가 수신되지 않을 경우 고객센터로 문의해 주십시오.");
            return;
        }

        String nameText = app.ui.TextUtil.getText(this.nameInput);
        if (nameText.isEmpty()) {
            AppUtils.showMessage(this.verifyFragment.getActivity(), "이름을 입력해 주십시오.");
            this.nameInput.requestFocus();
            return;
        }

        String birthText = app.ui.TextUtil.getText(this.birthInput);
        // The birth text must be exactly 8 characters; its content is not checked here.
        if (birthText.isEmpty() || birthText.length() != 8) {
            AppUtils.showMessage(this.verifyFragment.getActivity(), "생년월일을 정확히 입력해 주십시오.");
            this.birthInput.requestFocus();
            return;
        }

        if (!this.maleButton.isChecked() && !this.femaleButton.isChecked()) {
            AppUtils.showMessage(this.verifyFragment.getActivity(), "성별을 선택하세요.");
            return;
        }

        String phoneText = this.phoneInput.getText().toString();
        // Only hyphens and spaces are removed, so "123-4567-8901" becomes "12345678901", which is
        // 11 characters and passes; any other characters still count toward the length.
        String phoneDigits = phoneText.replace("-", "").replace(" ", "");
        if (phoneDigits.isEmpty()) {
            AppUtils.showMessage(this.verifyFragment.getActivity(), "휴대폰번호를 정확히 입력해 주십시오.");
            this.phoneInput.requestFocus();
            return;
        }
        if (phoneDigits.length() != 11) {
            AppUtils.showMessage(this.verifyFragment.getActivity(), "휴대폰번호를 정확히 입력해 주십시오.");
            this.phoneInput.requestFocus();
            return;
        }

        // Male gives "1"; otherwise "0", which here means female because one of the two was
        // confirmed checked above.
        String genderValue = this.maleButton.isChecked() ? "1" : "0";

        if (AppUtils.isNetworkAvailable(this.verifyFragment.getActivity())) {
            this.verifyFragment.new PhoneVerifyTask().execute(nameText, birthText, genderValue, phoneDigits);
        } else {
            new android.app.AlertDialog.Builder(this.verifyFragment.getActivity()).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
        }
    }
}
