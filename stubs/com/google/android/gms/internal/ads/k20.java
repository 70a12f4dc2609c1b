// Stand-in for the ads SDK's shrunk log helper (k20; the ads SDK is not served here): writes to the log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class k20 {
    public static void zze(String message) {
        Log.d("Ads", message);
    }

    public static void zzh(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void zzj(String message) {
        Log.w("Ads", message);
    }

    public static void zzk(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
