// Stand-in for an ads-SDK media event (shrunk name sc2; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class sc2 {
    public final int kind;

    public sc2(int kind) {
        this.kind = kind;
    }
}
