/*
 * Dismisses the profile activity's adDialog when the close button is tapped, and does nothing
 * while no dialog is set.
 */
package app.ui;

import android.view.View;

import kr.welnotix.thai.activity.ProfileTView;

// Close button of the member profile's ad offer.
public final class AdCloseClickListener implements View.OnClickListener {
	public final ProfileTView activity;

	public AdCloseClickListener(ProfileTView activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (this.activity.adDialog != null) {
			this.activity.adDialog.dismiss();
		}
	}
}
