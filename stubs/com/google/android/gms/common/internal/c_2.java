// Stand-in for play-services' account accessor proxy over a binder (shrunk name c_2).
package com.google.android.gms.common.internal;

import android.os.IBinder;

public class c_2 implements b_2 {
    public final IBinder binder;

    public c_2(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
