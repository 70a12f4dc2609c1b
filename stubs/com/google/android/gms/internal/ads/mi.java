// Stand-in for an ads-SDK string flag (shrunk name mi; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class mi extends ni {
    public mi(String defaultValue) {
        super(defaultValue);
    }
}
