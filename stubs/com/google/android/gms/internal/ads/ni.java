// Stand-in for an ads-SDK flag (shrunk name ni; the ads SDK is not served here) and its default value.
package com.google.android.gms.internal.ads;

public class ni {
    public final Object defaultValue;

    public ni(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
