// Stand-in for an app-measurement internal (Firebase Analytics is not served here), shrunk name d2_2: the client of the measurement service in the dynamite module, with its event listeners c
// and the remote service g (none here), running its tasks on one thread.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class d2_2 {
    public final List c = new ArrayList();
    public Remote g;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public interface Remote {
        void setEventInterceptor(y1_2 interceptor) throws RemoteException;

        void registerOnMeasurementEventListener(z1_2 listener) throws RemoteException;

        void unregisterOnMeasurementEventListener(z1_2 listener) throws RemoteException;
    }

    public void c(Runnable task) {
        executor.execute(task);
    }

    public void b(String origin, String name, Bundle params, boolean notify, boolean check, Long timestamp) {
    }

    public long e() {
        return System.nanoTime();
    }

    public int d(String origin) {
        return 25;
    }

    public Map h(String origin, String name, boolean includeInternal) {
        return Collections.emptyMap();
    }

    public List g(String origin, String name) {
        return Collections.emptyList();
    }
}
