// Stand-in for the ads SDK's bundled media seek map (shrunk name f0_2; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public interface f0_2 {
    long zze();

    boolean zzh();
}
