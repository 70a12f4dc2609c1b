// Stand-in for an ads-SDK mediation callback (shrunk name ht; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class ht {
}
