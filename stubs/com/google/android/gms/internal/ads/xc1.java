// Stand-in for the ads SDK's mediation adapter failure (shrunk name xc1; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class xc1 extends Exception {
    public xc1(Throwable cause) {
        super(cause);
    }
}
