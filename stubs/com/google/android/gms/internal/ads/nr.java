// Stand-in for an ads-SDK task that loads HTML into its JavaScript engine (shrunk name nr; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class nr implements Runnable {
    public final pr engine;
    public final String html;

    public nr(pr engine, int kind, String html) {
        this.engine = engine;
        this.html = html;
    }

    @Override
    public void run() {
        engine.load(html);
    }
}
