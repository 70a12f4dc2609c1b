// Stand-in for an ads-SDK event listener (shrunk name xe1; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public interface xe1 {
    void h(te1 kind, Object value, Throwable cause);
}
