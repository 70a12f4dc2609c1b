package app.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kr.welnotix.thai.activity.ProfileTView;

// Load result of the member profile's rewarded ad: keeps the ad (or none) and ends the wait shown for it.
public final class ProfileAdLoadCallback extends RewardedAdLoadCallback {
	public final ProfileTView activity;

	public ProfileAdLoadCallback(ProfileTView activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdLoaded(RewardedAd rewardedAd) {
		this.activity.rewardedAd = rewardedAd;
		dismissProgress();
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError error) {
		this.activity.rewardedAd = null;
		dismissProgress();
	}

	private void dismissProgress() {
		if (this.activity.progressDialog != null) {
			this.activity.progressDialog.dismiss();
		}
	}
}
