// Stand-in for the ads SDK's mediation adapter wrapper (shrunk name gd1; the ads SDK is not served here): the adapter a, if any.
package com.google.android.gms.internal.ads;

public class gd1 {
    public et a;

    public boolean a() {
        return a == null;
    }
}
