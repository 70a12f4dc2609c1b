package app.chat.bang;

import android.content.DialogInterface;

import util.AppUtils;
import kr.welnotix.thai.MainThaiActivity;

public final class ExitConfirmListener implements DialogInterface.OnClickListener {
	public ExitConfirmListener() {
	}

	public void onClick(DialogInterface dialog, int which) {
		AppUtils.logout(TalkListFragment.appContext);
		MainThaiActivity.closeApp();
	}
}
