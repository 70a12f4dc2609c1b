// Stand-in for an ads-SDK dependency (shrunk name fq0; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class fq0 {
}
