// Stand-in for the ads SDK's bundled media constants (shrunk name lh1; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public final class lh1 {
    public static final byte[] f = new byte[0];
}
