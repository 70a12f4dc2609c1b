// Stand-in for an app-measurement internal (Firebase Analytics is not served here), shrunk name y1_2: the service-side wrapper of an event interceptor.
package com.google.android.gms.internal.measurement;

import app.measurement.EventInterceptor;

public class y1_2 {
    public final EventInterceptor interceptor;

    public y1_2(EventInterceptor interceptor) {
        this.interceptor = interceptor;
    }
}
