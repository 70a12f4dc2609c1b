// Stand-in for an app-measurement internal (Firebase Analytics is not served here), shrunk name ob2: bundles an event for the service into a receiver (no service here: no bytes).
package com.google.android.gms.internal.ads;

import app.measurement.ServiceManager;

import com.google.android.gms.internal.measurement.t0_2;
import com.google.android.gms.measurement.internal.zzaw;

public class ob2 implements Runnable {
    public final t0_2 receiver;

    public ob2(ServiceManager manager, zzaw event, String name, t0_2 receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.bytes = new byte[0];
    }
}
