/*
 * Reveals a hidden button layout once an ad request finishes, whether the ad loaded or failed, so
 * the buttons never wait indefinitely. On success it also makes the ad view visible if it was
 * gone.
 */
package kr.welnotix.thai;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * 광고 로드 결과와 관계없이 버튼 레이아웃을 표시
 */
public final class AdLoadListener extends AdListener {

    public final LinearLayout container;
    public final AdView adView;

    public AdLoadListener(AdView adView, LinearLayout container) {
        this.adView = adView;
        this.container = container;
    }

    @Override
    public void onAdLoaded() {
        if (adView.getVisibility() == View.GONE)
            adView.setVisibility(View.VISIBLE);

        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        container.setVisibility(View.VISIBLE);
    }

}
