// Stand-in for an ads-SDK target (shrunk name wh1; the ads SDK is not served here) that takes an xh1.
package com.google.android.gms.internal.ads;

public class wh1 {
    public xh1 last;

    public void a(xh1 value) {
        last = value;
    }
}
