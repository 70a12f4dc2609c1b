// Stand-in for the ads SDK's bundled media constants (shrunk name u50; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public final class u50 {
    public static final int O = 0;
}
