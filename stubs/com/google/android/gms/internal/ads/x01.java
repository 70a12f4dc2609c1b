// Stand-in for an ads-SDK component of a context, a dependency and an executor (shrunk name x01; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import android.content.Context;
import java.util.concurrent.Executor;

public class x01 {
    public final Context context;
    public final pl0 dependency;
    public final Executor executor;

    public x01(Context context, pl0 dependency, Executor executor) {
        this.context = context;
        this.dependency = dependency;
        this.executor = executor;
    }
}
