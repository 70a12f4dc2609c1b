// Stand-in for an ads-SDK cipher variant (shrunk name cu1; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class cu1 {
    public static final cu1 d = new cu1();
}
