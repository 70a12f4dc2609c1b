// Stand-in for an ads-SDK event source (shrunk name xr0; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class xr0 {
}
