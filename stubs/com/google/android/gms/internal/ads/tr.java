// Stand-in for the ads SDK's "/jsLoaded" handler (shrunk name tr; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class tr {
    public final as sdk;
    public final long startTime;
    public final zr callback;
    public final pr engine;

    public tr(as sdk, long startTime, zr callback, pr engine) {
        this.sdk = sdk;
        this.startTime = startTime;
        this.callback = callback;
        this.engine = engine;
    }
}
