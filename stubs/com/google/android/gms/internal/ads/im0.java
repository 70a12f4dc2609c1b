// Stand-in for the ads SDK's native ad data (shrunk name im0; the ads SDK is not served here): the last update, the pending future n, the format C() and the media F().
package com.google.android.gms.internal.ads;

public class im0 {
    public i60 update;
    public x20 n;
    public int format;
    public Object media;

    public synchronized void o(i60 update) {
        this.update = update;
    }

    public int C() {
        return format;
    }

    public Object F() {
        return media;
    }
}
