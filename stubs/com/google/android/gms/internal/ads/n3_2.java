// Stand-in for an ads-SDK callback (shrunk name n3_2; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public interface n3_2 {
}
