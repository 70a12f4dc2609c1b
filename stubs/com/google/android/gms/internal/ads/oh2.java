// Stand-in for an app-measurement internal (Firebase Analytics is not served here), shrunk name oh2: reads the conditional user properties on the worker thread (none are kept here).
package com.google.android.gms.internal.ads;

import app.measurement.EventDispatcher;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class oh2 implements Runnable {
    public final AtomicReference reference;

    public oh2(EventDispatcher dispatcher, AtomicReference reference, String origin, String name) {
        this.reference = reference;
    }

    @Override
    public void run() {
        reference.set(new ArrayList());
    }
}
