// Stand-in for an ads-SDK ad response (shrunk name oc1; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class oc1 {
}
