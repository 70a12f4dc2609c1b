// Stand-in for an ads-SDK custom event adapter holder (shrunk name q80; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class q80 {
    public Object a;
}
