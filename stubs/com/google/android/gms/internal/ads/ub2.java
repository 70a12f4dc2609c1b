// Stand-in for an ads-SDK media event (shrunk name ub2; the ads SDK is not served here), its value l.
package com.google.android.gms.internal.ads;

public class ub2 {
    public Object l;
}
