// Stand-in for Google Mobile Ads' custom event adapter (the ads SDK is not served here) and its banner view a.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public class CustomEventAdapter {
    public View a;
}
