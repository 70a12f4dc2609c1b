// Stand-in for an app-measurement internal (Firebase Analytics is not served here), shrunk name l3_2: an event of a batch, its time u() and its size g().
package com.google.android.gms.internal.measurement;

public class l3_2 {
    public long time;
    public int size;

    public long u() {
        return time;
    }

    public int g() {
        return size;
    }
}
