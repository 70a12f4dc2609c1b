// Stand-in for an ads-SDK lock (shrunk name s92; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class s92 {
}
