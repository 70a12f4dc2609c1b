// Stand-in for an ads-SDK failure (shrunk name rt0; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class rt0 extends Exception {
}
