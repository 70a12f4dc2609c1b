/*
 * Callable that asks FirebaseAnalytics's field a for a value: it posts an l1_2 task bound to a
 * fresh m0_2 receiver and returns what that receiver's Z0 yields.
 */
package analytics;

import com.google.android.gms.internal.measurement.d2_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {

    public final FirebaseAnalytics analytics;

    public AppInstanceIdCallable(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public final Object call() {
        d2_2 service = this.analytics.a;
        // getClass() throws NullPointerException when field a is null, so the call fails here
        // before any task is built.
        service.getClass();
        m0_2 receiver = new m0_2();
        service.c(new l1_2(service, receiver, 1));
        return receiver.Z0(120000L);
    }
}
