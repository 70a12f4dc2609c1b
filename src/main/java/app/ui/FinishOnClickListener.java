package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

// OK of a no-network dialog that closes its screen (inquiry list, notice list, member profile, store).
public final class FinishOnClickListener implements DialogInterface.OnClickListener {
	public final Activity activity;

	public FinishOnClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
