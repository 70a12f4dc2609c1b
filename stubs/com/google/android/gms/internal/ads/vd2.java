// Stand-in for the ads SDK's bundled media player's owner (shrunk name vd2; the ads SDK is not served here) and its delegate b.
package com.google.android.gms.internal.ads;

public class vd2 {
    public wd2 b;
}
