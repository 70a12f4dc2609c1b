// Stand-in for the ads SDK's bundled media key (shrunk name vt1; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class vt1 {
    public final byte[] key;

    public vt1(byte[] key) {
        this.key = key;
    }
}
