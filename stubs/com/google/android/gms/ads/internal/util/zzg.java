// Stand-in for the ads SDK's utilities and stored values (shrunk name zzg; the ads SDK is not served here).
package com.google.android.gms.ads.internal.util;

public class zzg {
    public final java.util.Map<String, String> values = new java.util.HashMap<>();

    public void zzJ(String key, String value, boolean hasContainer) {
        values.put(key, value);
    }
}
