// Stand-in for an app-measurement internal (Firebase Analytics is not served here), shrunk name f1_2: a task of the service client; a receiver gets an empty answer (no service here).
package com.google.android.gms.internal.measurement;

public class f1_2 implements Runnable {
    public final d2_2 service;
    public final Object value;
    public final int kind;

    public f1_2(d2_2 service, Object value, int kind) {
        this.service = service;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (value instanceof m0_2) {
            ((m0_2) value).a(new android.os.Bundle());
        }
    }
}
