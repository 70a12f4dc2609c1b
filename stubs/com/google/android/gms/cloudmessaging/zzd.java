// Stand-in for play-services cloud messaging's messenger wrapper (shrunk name zzd; that library is not served here).
package com.google.android.gms.cloudmessaging;

import android.os.IBinder;

public class zzd {
    public final IBinder binder;

    public zzd(IBinder binder) {
        this.binder = binder;
    }
}
