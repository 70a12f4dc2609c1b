// Stand-in for an ads-SDK event kind (shrunk name te1; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class te1 {
}
