// Stand-in for the ads SDK's bundled media extractor (shrunk name q_2; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public interface q_2 {
}
