// Stand-in for an ads-SDK queue (shrunk name ce1; the ads SDK is not served here): items c, the one in flight d, state e; b() takes the next.
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

public class ce1 {
    public final ArrayDeque<be1> c = new ArrayDeque<>();
    public Object d;
    public int e;

    public synchronized void b() {
        d = c.pollFirst();
    }
}
