// Stand-in for the ads SDK's bundled media timestamp seeker (shrunk name h_2; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public interface h_2 {
    g_2 b(k_2 input, long targetTime);

    void zzb();
}
