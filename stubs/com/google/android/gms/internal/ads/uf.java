// Stand-in for an ads-SDK task (shrunk name uf; the ads SDK is not served here): kind 7 releases a pending request.
package com.google.android.gms.internal.ads;

public class uf implements Runnable {
    public final int kind;
    public final Object target;

    public uf(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
