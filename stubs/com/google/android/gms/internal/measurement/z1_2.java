// Stand-in for an app-measurement internal (Firebase Analytics is not served here), shrunk name z1_2: the service-side wrapper of an event listener.
package com.google.android.gms.internal.measurement;

import app.measurement.OnEventListener;

public class z1_2 {
    public final OnEventListener listener;

    public z1_2(OnEventListener listener) {
        this.listener = listener;
    }
}
