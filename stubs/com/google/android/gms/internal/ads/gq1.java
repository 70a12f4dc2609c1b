// Stand-in for an ads-SDK value sink (shrunk name gq1; the ads SDK is not served here): the last value it took.
package com.google.android.gms.internal.ads;

public class gq1 {
    public mn1 value;

    public void q(mn1 value) {
        this.value = value;
    }
}
