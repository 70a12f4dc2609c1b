// Stand-in for the ads SDK's bundled HTTP response (shrunk name h7_2; the ads SDK is not served here): result a, error c, whether intermediate d.
package com.google.android.gms.internal.ads;

public class h7_2 {
    public Object a;
    public Object c;
    public boolean d;
}
