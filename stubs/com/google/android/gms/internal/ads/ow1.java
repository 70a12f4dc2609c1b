// Stand-in for the ads SDK's bundled media data source factory (shrunk name ow1; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public interface ow1 {
    gx1 zza();
}
