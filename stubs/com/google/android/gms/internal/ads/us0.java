// Stand-in for an ads-SDK state (shrunk name us0; the ads SDK is not served here): D marks it done.
package com.google.android.gms.internal.ads;

public class us0 {
    public boolean D;
}
