// Stand-in for play-services' account accessor proxy over a binder (shrunk name c_2): it gets no account.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.IBinder;

public class c_2 implements IAccountAccessor {
    public final IBinder binder;

    public c_2(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public Account zzb() {
        return null;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
