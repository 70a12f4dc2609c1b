// Stand-in for an ads-SDK holder (shrunk name fg1; the ads SDK is not served here) of a string consumer c.
package com.google.android.gms.internal.ads;

public class fg1 {
    public o20 c;
}
