// Stand-in for an app-measurement internal (Firebase Analytics is not served here), shrunk name x3_2: the engagement tracker of a measurement part v.
package com.google.android.gms.internal.ads;

public class x3_2 {
    public Object v;
    public long lastUpdate;

    public boolean c(long elapsedRealtime, boolean force, boolean send) {
        lastUpdate = elapsedRealtime;
        return true;
    }
}
