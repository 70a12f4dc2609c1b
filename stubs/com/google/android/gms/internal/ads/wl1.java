// Stand-in for an ads-SDK value source (shrunk name wl1; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public interface wl1 {
    Object zza_3();
}
