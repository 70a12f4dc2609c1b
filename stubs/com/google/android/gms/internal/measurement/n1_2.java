// Stand-in for an app-measurement internal (Firebase Analytics is not served here), shrunk name n1_2: a query of the service client; the receiver gets an empty answer (no service here).
package com.google.android.gms.internal.measurement;

public class n1_2 implements Runnable {
    public final d2_2 service;
    public final m0_2 receiver;

    public n1_2(d2_2 service, m0_2 receiver) {
        this.service = service;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.a(new android.os.Bundle());
    }
}
