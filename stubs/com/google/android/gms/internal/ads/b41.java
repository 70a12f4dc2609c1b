// Stand-in for an ads-SDK consumer (shrunk name b41; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public interface b41 {
    void zza(Object value);
}
