// Stand-in for an ads-SDK value (shrunk name ce0; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class ce0 {
}
