// Stand-in for an ads-SDK listener paired with its executor (shrunk name wj0; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class wj0 {
    public final Object listener;
    public final Executor executor;

    public wj0(Object listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
