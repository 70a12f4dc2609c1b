// Stand-in for Google Mobile Ads' LoadAdError (the ads SDK and its hosts can't be had here); the stand-in ads
// always load, so none is made.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
