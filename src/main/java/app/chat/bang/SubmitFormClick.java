/*
 * Checks the identity form on TalkListFragment and, when every check passes, starts a
 * PhoneVerifyTask with the name, birth date, gender code and phone number. The checks run in a
 * fixed order and stop at the first failure, which shows a message and, for text fields, moves
 * focus to the bad field. A new request is refused while owner.startTime is non-zero, that is,
 * while an earlier code is still counting down.
 */
package app.chat.bang;

import app.ui.TextUtil;
import util.AppUtils;
import kr.welnotix.thai.R;

public final class SubmitFormClick implements android.view.View.OnClickListener
{
	public final TalkListFragment owner;
	public final android.widget.EditText nameField;
	public final android.widget.EditText birthField;
	public final android.widget.RadioButton maleButton;
	public final android.widget.RadioButton femaleButton;
	public final android.widget.EditText phoneField;

	public SubmitFormClick(TalkListFragment owner, android.widget.EditText nameField, android.widget.EditText birthField, android.widget.RadioButton maleButton, android.widget.RadioButton femaleButton, android.widget.EditText phoneField)
	{
		this.owner = owner;
		this.nameField = nameField;
		this.birthField = birthField;
		this.maleButton = maleButton;
		this.femaleButton = femaleButton;
		this.phoneField = phoneField;
	}

	public void onClick(android.view.View view)
	{
		// startTime goes back to 0 only when the countdown expires, so a code cannot be resent
		// mid-countdown.
		if (this.owner.startTime != 0)
		{
			AppUtils.showMessage(this.owner.getActivity(), "유효시간이 경과된 후에 인증번호를 재발송 할수 있습니다.\n인증번호가 수신되지 않을 경우 고객센터로 문의해 주십시오.");
			return;
		}
		String name = TextUtil.getText(this.nameField);
		if (name.isEmpty())
		{
			AppUtils.showMessage(this.owner.getActivity(), "이름을 입력해 주십시오.");
			this.nameField.requestFocus();
			return;
		}
		String birth = TextUtil.getText(this.birthField);
		// Only the length is checked, exactly 8 characters such as 19900131, and the content is
		// not parsed as a date.
		if ((birth.isEmpty()) || (birth.length() != 8))
		{
			AppUtils.showMessage(this.owner.getActivity(), "생년월일을 정확히 입력해 주십시오.");
			this.birthField.requestFocus();
			return;
		}
		// At least one radio button must be checked, so the gender code below is never chosen by
		// default.
		if ((!this.maleButton.isChecked()) && (!this.femaleButton.isChecked()))
		{
			AppUtils.showMessage(this.owner.getActivity(), "성별을 선택하세요.");
			return;
		}
		// Hyphens and spaces are stripped before counting, so "010-1234 5678" becomes
		// "01012345678", which has 11 characters and passes.
		String phone = this.phoneField.getText().toString().replace("-", "").replace(" ", "");
		if (phone.isEmpty())
		{
			AppUtils.showMessage(this.owner.getActivity(), "휴대폰번호를 정확히 입력해 주십시오.");
			this.phoneField.requestFocus();
			return;
		}
		if (phone.length() != 11)
		{
			AppUtils.showMessage(this.owner.getActivity(), "휴대폰번호를 정확히 입력해 주십시오.");
			this.phoneField.requestFocus();
			return;
		}
		String gender;
		// Male is sent as "1"; otherwise female, which the check above guarantees is checked, is
		// sent as "0".
		if (this.maleButton.isChecked())
		{
			gender = "1";
		}
		else
		{
			gender = "0";
		}
		if (AppUtils.isNetworkAvailable(this.owner.getActivity()))
		{
			// The task receives these values by position: name, birth, gender, phone.
			String[] params = new String[4];
			params[0] = name;
			params[1] = birth;
			params[2] = gender;
			params[3] = phone;
			this.owner.new PhoneVerifyTask().execute(params);
		}
		else
		{
			// With no network, only an info dialog appears, and its empty listener means the
			// button just closes it and nothing is sent.
			new android.app.AlertDialog.Builder(this.owner.getActivity()).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener()
			{
				public void onClick(android.content.DialogInterface dialog, int which)
				{
				}
			}).show();
		}
	}
}
