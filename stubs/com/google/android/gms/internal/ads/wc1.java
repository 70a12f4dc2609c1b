// Stand-in for an ads-SDK ad config (shrunk name wc1; the ads SDK is not served here): its key f.
package com.google.android.gms.internal.ads;

public class wc1 {
    public String f;
}
