// Stand-in for an ads-SDK video view (shrunk name l30; the ads SDK is not served here), its player listener H.
package com.google.android.gms.internal.ads;

public class l30 {
    public m30 H;
}
