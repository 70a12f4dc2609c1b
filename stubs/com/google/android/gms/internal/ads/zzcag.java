// Stand-in for the ads SDK's version info (shrunk name zzcag; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class zzcag {
}
