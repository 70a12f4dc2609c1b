/*
 * Dialog button handler that moves input focus back to ProfileT0's chkTerms control. The which
 * argument is ignored, so every button does this.
 */
package app.ui;

import android.content.DialogInterface;

import kr.welnotix.thai.activity.ProfileT0;

public final class ProfileT0TermsFocusListener implements DialogInterface.OnClickListener {
	public final ProfileT0 activity;

	public ProfileT0TermsFocusListener(ProfileT0 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.chkTerms.requestFocus();
	}
}
