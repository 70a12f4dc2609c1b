/*
 * Dialog button handler that finishes the start activity that owns the init task, whichever button
 * index is passed.
 */
package app.ui;

import android.content.DialogInterface;

import kr.welnotix.thai.activity.StartTActivity;

public final class StartFinishListener implements DialogInterface.OnClickListener {
	public final StartTActivity.InitTask owner;

	public StartFinishListener(StartTActivity.InitTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.outer.finish();
	}
}
