// Stand-in for the ads SDK's bundled media default data source (shrunk name b12; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class b12 implements gx1 {
    public final Context context;
    public final Object userAgent;

    public b12(Context context, Object userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
