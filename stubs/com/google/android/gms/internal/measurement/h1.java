// Stand-in for an app-measurement internal (Firebase Analytics is not served here), shrunk name h1: takes an event listener off the service (no service here).
package com.google.android.gms.internal.measurement;

public class h1 implements Runnable {
    public final d2_2 service;
    public final z1_2 listener;

    public h1(d2_2 service, z1_2 listener, int kind) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
