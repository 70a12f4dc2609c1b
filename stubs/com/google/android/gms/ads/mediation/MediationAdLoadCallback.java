// Stand-in for Google Mobile Ads' mediation ad load callback (the ads SDK is not served here).
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback {
    void onFailure(AdError error);

    void onFailure(String message);

    Object onSuccess(Object ad);
}
