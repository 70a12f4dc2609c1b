// Stand-in for the ads SDK's mediation adapter callback (shrunk name mu; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface mu {
    void zzf(zze error) throws RemoteException;

    void a(String message) throws RemoteException;

    void o(IObjectWrapper view) throws RemoteException;
}
