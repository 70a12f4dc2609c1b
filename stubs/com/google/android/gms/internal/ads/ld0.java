// Stand-in for an ads-SDK task posted to a service (shrunk name ld0; the ads SDK is not served here): s holds the fallback to run once.
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicReference;

public class ld0 implements Runnable {
    public final AtomicReference s = new AtomicReference();

    @Override
    public void run() {
    }
}
