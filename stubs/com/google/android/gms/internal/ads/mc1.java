// Stand-in for an ads-SDK ad request (shrunk name mc1; the ads SDK is not served here): its response info g0 and its extras o.
package com.google.android.gms.internal.ads;

public class mc1 {
    public String g0;
    public Object o;
}
