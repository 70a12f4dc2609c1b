// Stand-in for an ads-SDK value (shrunk name mn0; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class mn0 {
}
