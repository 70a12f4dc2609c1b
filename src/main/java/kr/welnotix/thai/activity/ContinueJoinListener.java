package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class ContinueJoinListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		// Do nothing.
	}
}
