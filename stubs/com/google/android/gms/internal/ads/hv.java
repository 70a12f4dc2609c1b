// Stand-in for an ads-SDK mediation banner callback (shrunk name hv; the ads SDK is not served here) over a callback.
package com.google.android.gms.internal.ads;

public class hv {
    public final ht callback;

    public hv(ht callback) {
        this.callback = callback;
    }
}
