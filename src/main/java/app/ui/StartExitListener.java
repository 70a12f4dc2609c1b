/*
 * Dialog button handler: when the start activity's openApp is exactly "Y" it calls navigateNext,
 * and for any other value it finishes the activity.
 */
package app.ui;

import android.content.DialogInterface;

import kr.welnotix.thai.activity.StartTActivity;

public final class StartExitListener implements DialogInterface.OnClickListener {
	public final StartTActivity.InitTask owner;

	public StartExitListener(StartTActivity.InitTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (owner.outer.openApp.equals("Y")) {
			StartTActivity.navigateNext(owner.outer);
		} else {
			owner.outer.finish();
		}
	}
}
