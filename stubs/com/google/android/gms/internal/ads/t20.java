// Stand-in for the ads SDK's executors (shrunk name t20; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class t20 {
    public static final s20 a = new s20();
    public static final Executor e = a;
    public static final Executor f = a;
}
