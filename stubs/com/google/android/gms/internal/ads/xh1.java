// Stand-in for an ads-SDK wrapper (shrunk name xh1; the ads SDK is not served here) of a value.
package com.google.android.gms.internal.ads;

public class xh1 {
    public final Object value;

    public xh1(Object value) {
        this.value = value;
    }
}
