// Stand-in for an ads-SDK future source (shrunk name g70; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

public interface g70 {
    ListenableFuture zza_4();
}
