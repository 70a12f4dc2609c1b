package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class BirthAlertOkListener implements DialogInterface.OnClickListener {
	public BirthAlertOkListener() {}
	@Override
	public void onClick(DialogInterface dialog, int which) { }
}
