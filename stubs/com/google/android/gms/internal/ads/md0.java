// Stand-in for an ads-SDK service client (shrunk name md0; the ads SDK is not served here): i posts a task, here to none.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public class md0 {
    public final Service i = new Service();

    public static final class Service {
        public boolean zzb(IObjectWrapper task) throws RemoteException {
            return false;
        }
    }
}
