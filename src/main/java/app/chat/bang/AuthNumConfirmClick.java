/*
 * Handles the confirm tap for a verification number typed into TalkThumbFragment. It checks that a
 * number was requested and entered, then starts the fragment's PhoneVerifyConfirmTask when the
 * network is available, or shows a no-network dialog otherwise.
 */
package app.chat.bang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import util.AppUtils;
import kr.welnotix.thai.R;

public final class AuthNumConfirmClick implements View.OnClickListener
{
	public final TalkThumbFragment fragment;

	public AuthNumConfirmClick(TalkThumbFragment owner)
	{
		fragment = owner;
	}

	public void onClick(View view)
	{
		// A startTime of 0 is treated as no number requested yet, so the user is told to request
		// one before confirming.
		if (fragment.startTime == 0)
		{
			AppUtils.showMessage(fragment.getActivity(), "인증번호 요청 후 인증하세요.");
			return;
		}
		String authNum = fragment.authNumEdit.getText().toString();
		if (authNum.isEmpty())
		{
			AppUtils.showMessage(fragment.getActivity(), "인증번호를 입력하세요.");
			fragment.authNumEdit.requestFocus();
			return;
		}
		if (AppUtils.isNetworkAvailable(fragment.getActivity()))
		{
			// Only the first of the three task arguments carries the typed number; the other two
			// are sent empty.
			String[] params = new String[3];
			params[0] = authNum;
			params[1] = "";
			params[2] = "";
			fragment.new PhoneVerifyConfirmTask().execute(params);
		}
		else
		{
			new AlertDialog.Builder(fragment.getActivity()).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
						}
					}).show();
		}
	}
}
