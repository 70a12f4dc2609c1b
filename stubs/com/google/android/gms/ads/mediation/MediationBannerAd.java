// Stand-in for Google Mobile Ads' mediation banner ad (the ads SDK is not served here).
package com.google.android.gms.ads.mediation;

import android.view.View;

public interface MediationBannerAd {
    View getView();
}
