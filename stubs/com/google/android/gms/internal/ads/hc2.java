// Stand-in for an ads-SDK media event time (shrunk name hc2; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class hc2 {
}
