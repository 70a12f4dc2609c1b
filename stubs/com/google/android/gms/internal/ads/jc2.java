// Stand-in for an ads-SDK call target (shrunk name jc2; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class jc2 {
    public Object config;
    public Object callback;

    public Object lock;

    public void l(Object lock) {
        this.lock = lock;
    }

    public void h(Object config, Object callback) {
        this.config = config;
        this.callback = callback;
    }
}
