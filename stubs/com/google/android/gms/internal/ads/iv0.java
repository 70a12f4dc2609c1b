// Stand-in for an ads-SDK signal source (shrunk name iv0; the ads SDK is not served here) and its loader c.
package com.google.android.gms.internal.ads;

public class iv0 {
    public final wv0 c = new wv0();
}
