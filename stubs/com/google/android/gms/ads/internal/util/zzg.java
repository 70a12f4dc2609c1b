// Stand-in for the ads SDK's utilities (shrunk name zzg; the ads SDK is not served here).
package com.google.android.gms.ads.internal.util;

public class zzg {
}
