// Stand-in for an ads-SDK event (shrunk name me1; the ads SDK is not served here): kind s, value t.
package com.google.android.gms.internal.ads;

public class me1 {
    public Object s;
    public Object t;
}
