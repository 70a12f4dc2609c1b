// Stand-in for the ads SDK's adapter entry (shrunk name yy0; the ads SDK is not served here): wrapper b, callback c.
package com.google.android.gms.internal.ads;

public class yy0 {
    public Object b;
    public Object c;
}
