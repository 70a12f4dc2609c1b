// Stand-in for the ads SDK's main-thread handler holder (shrunk name zzs; the ads SDK is not served here).
package com.google.android.gms.ads.internal.util;

import android.os.Handler;
import android.os.Looper;

public final class zzs {
    public static final Handler zza = new Handler(Looper.getMainLooper());
}
