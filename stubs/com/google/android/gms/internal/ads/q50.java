// Stand-in for the ads SDK's bundled media data source over another, with a key (shrunk name q50; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class q50 implements gx1 {
    public final vt1 key;
    public final int keyLength;
    public final gx1 upstream;

    public q50(vt1 key, int keyLength, gx1 upstream) {
        this.key = key;
        this.keyLength = keyLength;
        this.upstream = upstream;
    }
}
