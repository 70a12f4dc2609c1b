// Stand-in for the ads SDK's JavaScript engine load timeout (shrunk name vr; the ads SDK is not served here): a failure when nothing loaded.
package com.google.android.gms.internal.ads;

import java.util.List;

public class vr implements Runnable {
    public final pr engine;
    public final zr callback;
    public final List list;

    public vr(long startTime, pr engine, zr callback, as sdk, List list) {
        this.engine = engine;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        if (list.isEmpty()) {
            callback.d();
        }
    }
}
