// Stand-in for the ads SDK's bundled media player's delegate (shrunk name oa2; the ads SDK is not served here): its player s.
package com.google.android.gms.internal.ads;

public class oa2 extends wd2 {
    public final sa2 s = new sa2();
}
