// Stand-in for the ads SDK's bundled media data source (shrunk name gx1; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public interface gx1 {
}
