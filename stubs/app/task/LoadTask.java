// Stand-in for an ads-SDK task that loads a page into its JavaScript engine (the ads SDK is not served here).
package app.task;

import com.google.android.gms.internal.ads.pr;

public class LoadTask implements Runnable {
    public final pr engine;
    public final String source;

    public LoadTask(pr engine, int kind, String source) {
        this.engine = engine;
        this.source = source;
    }

    @Override
    public void run() {
        engine.load(source);
    }
}
