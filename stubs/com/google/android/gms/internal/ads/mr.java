// Stand-in for an ads-SDK task that loads HTML into its JavaScript engine (shrunk name mr; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class mr implements Runnable {
    public final pr engine;
    public final String html;

    public mr(pr engine, int kind, String html) {
        this.engine = engine;
        this.html = html;
    }

    @Override
    public void run() {
        engine.load(html);
    }
}
