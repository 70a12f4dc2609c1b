// Stand-in for app-measurement's task that reads the app instance id into a receiver (shrunk name gb2; Firebase Analytics is not served here): an empty answer here.
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.measurement.t0_2;
import com.google.android.gms.measurement.internal.zzq;

public class gb2 implements Runnable {
    public final t0_2 receiver;

    public gb2(Object client, zzq appInfo, t0_2 receiver, int kind) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.bytes = new byte[0];
    }
}
