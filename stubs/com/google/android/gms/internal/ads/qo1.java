// Stand-in for an ads-SDK value (shrunk name qo1; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class qo1 {
}
