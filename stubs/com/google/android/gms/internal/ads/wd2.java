// Stand-in for the ads SDK's bundled media player's delegate (shrunk name wd2; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class wd2 {
}
