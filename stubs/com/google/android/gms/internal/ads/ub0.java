// Stand-in for an ads-SDK config (shrunk name ub0; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class ub0 {
}
