// Stand-in for an ads-SDK adapter init callback (shrunk name e01; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class e01 {
}
