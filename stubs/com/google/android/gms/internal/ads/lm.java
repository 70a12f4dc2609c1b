// Stand-in for the ads SDK's open-measurement service of a native ad (shrunk name lm; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface lm {
    void zzm() throws RemoteException;

    void Q(IObjectWrapper view) throws RemoteException;

    boolean zzt() throws RemoteException;
}
