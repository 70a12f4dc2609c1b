// Stand-in for an ads-SDK signal loader (shrunk name wv0; the ads SDK is not served here): its future a, whether started b, its timer g, its request h.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Executors;

public class wv0 {
    public final x20 a = new x20();
    public boolean b;
    public final ScheduledExecutorService g = Executors.newSingleThreadScheduledExecutor();
    public zzbtv h;

    public void b() {
        a.b(h);
    }
}
