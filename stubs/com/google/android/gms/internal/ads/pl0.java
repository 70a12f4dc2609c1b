// Stand-in for an ads-SDK dependency (shrunk name pl0; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class pl0 {
}
