// Stand-in for an ads-SDK value consumer (shrunk name a30; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public interface a30 {
    void zza(Object value);
}
