// Stand-in for the ads SDK's "/requestReload" handler (shrunk name ur; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.util.zzca;

public class ur {
    public final as sdk;
    public final pr engine;
    public final zzca holder;

    public ur(as sdk, pr engine, zzca holder) {
        this.sdk = sdk;
        this.engine = engine;
        this.holder = holder;
    }
}
