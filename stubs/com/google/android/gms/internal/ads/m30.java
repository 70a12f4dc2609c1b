// Stand-in for an ads-SDK video player listener (shrunk name m30; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public interface m30 {
}
