// Stand-in for an ads-SDK value source (shrunk name vi; the ads SDK is not served here) and its key e.
package com.google.android.gms.internal.ads;

public class vi {
    public Object e;
    public Object w;
}
