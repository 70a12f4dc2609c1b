// Stand-in for an app-measurement internal (Firebase Analytics is not served here), shrunk name b1_2: sends a bundle to the service (no service here).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class b1_2 implements Runnable {
    public final d2_2 service;
    public final String origin;
    public final String name;
    public final Bundle bundle;

    public b1_2(d2_2 service, String origin, String name, Bundle bundle) {
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.bundle = bundle;
    }

    @Override
    public void run() {
    }
}
