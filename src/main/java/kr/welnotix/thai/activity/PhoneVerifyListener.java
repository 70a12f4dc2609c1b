/*
 * Reads name, birth, gender and phone from the form and checks them in that order, then starts the
 * activity's PhoneVerifyTask with {name, birth, gender, digits}. The first failing check shows a
 * message, usually refocuses the offending field, and stops. A request is refused while a
 * countdown runs (authStartTime non-zero), so a new code can be asked for only after ChatTimerTask
 * resets it.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import app.ui.TextUtil;
import util.AppUtils;
import kr.welnotix.thai.R;

public final class PhoneVerifyListener implements View.OnClickListener {
    public final ChatTActivity activity;
    public final EditText nameField;
    public final EditText birthField;
    public final RadioButton maleButton;
    public final RadioButton femaleButton;
    public final EditText phoneField;

    public PhoneVerifyListener(ChatTActivity activity,
                        EditText nameField,
                        EditText birthField,
                        RadioButton maleButton,
                        RadioButton femaleButton,
                        EditText phoneField)
    {
        this.activity = activity;
        this.nameField = nameField;
        this.birthField = birthField;
        this.maleButton = maleButton;
        this.femaleButton = femaleButton;
        this.phoneField = phoneField;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alert;
        if (activity.authStartTime != 0) {
            AppUtils.showMessage(activity, "유효시간이 경과된 후에 인증번호를 재발송 할수 있습니다.\n인증번호가 수신되지 않을 경우 고객센터로 문의해 주십시오.");
            return;
        }
        String userName = TextUtil.getText(nameField);
        if (userName.isEmpty()) {
            AppUtils.showMessage(activity, "이름을 입력해 주십시오.");
            nameField.requestFocus();
            return;
        }
        String birth = TextUtil.getText(birthField);
        // Only the length is checked: it must be exactly 8 characters, with no test that they are
        // digits.
        if (birth.isEmpty() || birth.length() != 8) {
            AppUtils.showMessage(activity, "생년월일을 정확히 입력해 주십시오.");
            birthField.requestFocus();
            return;
        }
        // A missing gender focuses no field.
        if (!maleButton.isChecked() && !femaleButton.isChecked()) {
            AppUtils.showMessage(activity, "성별을 선택하세요.");
            return;
        }
        // Unlike the name and birth fields, this reads the raw EditText text rather than going
        // through TextUtil.getText.
        String phone = phoneField.getText().toString();
        // Only hyphens and spaces are removed; any other character stays and counts toward the
        // length, so "123-4567-8901" becomes the 11 characters "12345678901" and passes.
        String phoneDigits = phone.replace("-", "").replace(" ", "");
        if (phoneDigits.isEmpty()) {
            AppUtils.showMessage(activity, "휴대폰번호를 정확히 입력해 주십시오.");
            phoneField.requestFocus();
            return;
        }
        if (phoneDigits.length() != 11) {
            AppUtils.showMessage(activity, "휴대폰번호를 정확히 입력해 주십시오.");
            phoneField.requestFocus();
            return;
        }
        // The gender check above guarantees one button is checked, so "0" here means the female
        // button.
        String gender = maleButton.isChecked() ? "1" : "0";
        if (AppUtils.isNetworkAvailable(activity)) {
            activity.new PhoneVerifyTask().execute(new String[]{userName, birth, gender, phoneDigits});
        } else {
            alert = new AlertDialog.Builder(activity).setTitle(R.string.infor).setMessage(R.string.internet);
            alert.setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
        }
    }
}
