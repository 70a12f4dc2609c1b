// Stand-in for the ads SDK's error mapping (shrunk name jd1; the ads SDK is not served here): the details of a failure.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

public final class jd1 {
    public static zze a(Throwable error) {
        if (error instanceof zy0 && ((zy0) error).t != null) {
            return ((zy0) error).t;
        }
        return new zze(error instanceof zy0 ? ((zy0) error).s : 0, error == null ? null : error.getMessage(), "com.google.android.gms.ads", null);
    }
}
