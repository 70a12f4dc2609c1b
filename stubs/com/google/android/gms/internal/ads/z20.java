// Stand-in for an ads-SDK failure callback (shrunk name z20; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public interface z20 {
    void zza_6();
}
