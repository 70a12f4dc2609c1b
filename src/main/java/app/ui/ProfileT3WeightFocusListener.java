/*
 * Dialog button handler that moves input focus back to ProfileT3's weightSpinner. The which
 * argument is ignored, so every button does this.
 */
package app.ui;

import android.content.DialogInterface;

import kr.welnotix.thai.activity.ProfileT3;

public final class ProfileT3WeightFocusListener implements DialogInterface.OnClickListener {
	public final ProfileT3 activity;

	public ProfileT3WeightFocusListener(ProfileT3 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.weightSpinner.requestFocus();
	}
}
