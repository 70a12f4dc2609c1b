// Stand-in for an ads-SDK number flag (shrunk name oi; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class oi extends ni {
    public oi(long defaultValue) {
        super(defaultValue);
    }
}
