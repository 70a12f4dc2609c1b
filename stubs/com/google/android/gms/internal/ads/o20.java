// Stand-in for an ads-SDK string consumer (shrunk name o20; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public interface o20 {
    void zza(String value);
}
