package app.ui;

import android.view.View;

import kr.welnotix.thai.activity.ProfileTEdit;

// Cancel button of the own-profile edit dialogs: closes the open dialog.
public final class ProfileEditCancelHandler implements View.OnClickListener {
	public final ProfileTEdit activity;

	public ProfileEditCancelHandler(ProfileTEdit activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (this.activity.dialog != null) {
			this.activity.dialog.dismiss();
		}
	}
}
