// Stand-in for an ads-SDK queued item (shrunk name be1; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class be1 {
}
