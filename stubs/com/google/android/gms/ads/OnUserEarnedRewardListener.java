// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (the ads SDK and its hosts can't be had here).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
