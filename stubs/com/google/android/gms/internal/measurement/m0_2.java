// Stand-in for an app-measurement internal (Firebase Analytics is not served here), shrunk name m0_2: a receiver that waits for the service's answer bundle (the value under "r").
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class m0_2 {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile Bundle answer;

    public void a(Bundle bundle) {
        answer = bundle;
        done.countDown();
    }

    public Bundle B(long timeoutMillis) {
        try {
            done.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return answer;
    }

    public String Z0(long timeoutMillis) {
        Bundle bundle = B(timeoutMillis);
        return bundle == null ? null : bundle.getString("r");
    }

    public static Object e2(Class type, Bundle bundle) {
        Object value = bundle == null ? null : bundle.get("r");
        return value == null ? null : type.cast(value);
    }
}
