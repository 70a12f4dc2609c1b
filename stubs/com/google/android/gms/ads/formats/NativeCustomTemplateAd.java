// Stand-in for Google Mobile Ads' custom template ad and its open-measurement display (the ads SDK is not served here).
package com.google.android.gms.ads.formats;

import android.view.View;

public interface NativeCustomTemplateAd {
    interface DisplayOpenMeasurement {
        void setView(View view);

        boolean start();
    }
}
