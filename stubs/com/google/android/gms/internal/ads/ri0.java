// Stand-in for an ads-SDK listener event (shrunk name ri0; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public interface ri0 {
    void zza(Object listener);
}
