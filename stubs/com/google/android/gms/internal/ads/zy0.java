// Stand-in for the ads SDK's ad-load failure (shrunk name zy0; the ads SDK is not served here), with its error details t.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

public class zy0 extends Exception {
    public final int s;
    public final zze t;

    public zy0(int code, zze details) {
        super(details == null ? null : details.zzb);
        s = code;
        t = details;
    }
}
