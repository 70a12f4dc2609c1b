// Stand-in for the ads SDK's value holder (shrunk name zzca; the ads SDK is not served here).
package com.google.android.gms.ads.internal.util;

public class zzca {
    public Object value;

    public void zzb(Object value) {
        this.value = value;
    }
}
