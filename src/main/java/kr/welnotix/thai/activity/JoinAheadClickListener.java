package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class JoinAheadClickListener implements DialogInterface.OnClickListener {
	public JoinAheadClickListener() {}
	@Override
	public void onClick(DialogInterface dialog, int which) { }
}
