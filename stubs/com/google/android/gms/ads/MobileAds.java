// Stand-in for Google Mobile Ads' MobileAds (the ads SDK and its hosts can't be had here).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** Nothing to set up: the stand-in ads load at once. */
    public static void initialize(Context context) {
    }
}
