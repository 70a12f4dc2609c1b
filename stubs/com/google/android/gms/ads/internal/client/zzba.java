// Stand-in for the ads SDK's client settings (shrunk name zzba; the ads SDK is not served here): a flag's value is its default.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.ni;

public final class zzba {
    private static final zzba instance = new zzba();

    public static zzba zzc() {
        return instance;
    }

    public Object a(ni flag) {
        return flag.defaultValue;
    }
}
