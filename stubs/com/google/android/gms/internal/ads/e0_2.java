// Stand-in for the ads SDK's bundled media unseekable seek map (shrunk name e0_2; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class e0_2 implements f0_2 {
    public final long duration;

    public e0_2(long duration, long start) {
        this.duration = duration;
    }

    @Override
    public long zze() {
        return duration;
    }

    @Override
    public boolean zzh() {
        return false;
    }
}
