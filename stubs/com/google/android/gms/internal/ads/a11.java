// Stand-in for an ads-SDK failure (shrunk name a11; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class a11 extends Exception {
}
