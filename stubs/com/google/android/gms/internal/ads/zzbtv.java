// Stand-in for an ads-SDK request (shrunk name zzbtv; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class zzbtv {
}
