// Stand-in for an ads-SDK ad request's parameters (shrunk name rc1; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class rc1 {
}
