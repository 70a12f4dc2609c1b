// Stand-in for the ads SDK's provider (shrunk name k82; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public interface k82 {
    Object zzb();
}
