package app.ui;

import android.content.DialogInterface;

import kr.welnotix.thai.activity.ProfileTView;

// OK of the member profile's "no network" notice: leaves the profile.
public final class ProfileDialogConfirmListener implements DialogInterface.OnClickListener {
	public final ProfileTView activity;

	public ProfileDialogConfirmListener(ProfileTView activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
