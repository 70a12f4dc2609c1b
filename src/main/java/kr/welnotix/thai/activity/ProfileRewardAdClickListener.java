/*
 * Click handler for the profile screen's rewarded ad. When an ad is loaded, it shows the ad; once
 * the user earns the reward, it shows a toast, stores the current time as "ad_blur_time" in the
 * private "chat_member" preferences and dismisses the ad dialog if there is one. When no ad is
 * loaded, it only shows a loading dialog and keeps it in profileView.progressDialog.
 */
package kr.welnotix.thai.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import kr.welnotix.thai.R;
import util.LoadingDialog;

public final class ProfileRewardAdClickListener implements View.OnClickListener {
    private final ProfileTView profileView;

    public ProfileRewardAdClickListener(ProfileTView profileView) {
        this.profileView = profileView;
    }

    @Override
    public final void onClick(View view) {
        if (this.profileView.rewardedAd != null) {
            this.profileView.rewardedAd.show(this.profileView, new OnUserEarnedRewardListener() {
                @Override
                public final void onUserEarnedReward(RewardItem rewardItem) {
                    Toast.makeText(profileView.getApplicationContext(), R.string.moja_comp, Toast.LENGTH_SHORT).show();

                    // Epoch milliseconds; commit writes synchronously, so the stored time is in
                    // place before the ad dialog is dismissed below.
                    long current_time = System.currentTimeMillis();
                    SharedPreferences chat_member = ProfileTView.current.getSharedPreferences("chat_member", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = chat_member.edit();
                    editor.putLong("ad_blur_time", current_time);
                    editor.commit();

                    if (profileView.adDialog != null) profileView.adDialog.dismiss();
                }
            });
        } else profileView.progressDialog = LoadingDialog.showLoading(ProfileTView.current);
    }
}
