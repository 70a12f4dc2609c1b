// Stand-in for the ads SDK's bundled media player and its analytics p (shrunk name sa2; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class sa2 {
    public final wc2 p = new wc2();
}
