// Stand-in for an ads-SDK media renderer (shrunk name pl2; the ads SDK is not served here) and its listener b.
package com.google.android.gms.internal.ads;

public class pl2 {
    public Object b;
}
