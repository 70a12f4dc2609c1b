// Stand-in for the ads SDK's bundled media timestamp adjuster (shrunk name wf1; the ads SDK is not served here): 90 kHz ticks to microseconds.
package com.google.android.gms.internal.ads;

public class wf1 {
    public long b(long ticks) {
        return ticks * 1000000L / 90000L;
    }
}
