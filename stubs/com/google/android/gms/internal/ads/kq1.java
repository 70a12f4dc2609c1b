// Stand-in for an ads-SDK web view load listener (shrunk name kq1; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public interface kq1 {
    void zza(boolean success, int code, String description, String url);
}
