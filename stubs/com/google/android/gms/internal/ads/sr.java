// Stand-in for the ads SDK's JavaScript engine load listener (shrunk name sr; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import java.util.List;

public class sr {
    public final long startTime;
    public final pr engine;
    public final zr callback;
    public final as sdk;
    public final List list;

    public sr(long startTime, pr engine, zr callback, as sdk, List list) {
        this.startTime = startTime;
        this.engine = engine;
        this.callback = callback;
        this.sdk = sdk;
        this.list = list;
    }
}
