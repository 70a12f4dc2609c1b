package app.ui;

import android.view.View;

import kr.welnotix.thai.activity.ProfileTView;

// Ad button and blurred photo of the member profile: offer the rewarded ad that unblurs the photos.
public final class AdButtonClickListener implements View.OnClickListener {
	public final ProfileTView activity;

	public AdButtonClickListener(ProfileTView activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ProfileTView.showAdDialog(this.activity);
	}
}
