// Stand-in for an ads-SDK component of a context, an executor and a dependency (shrunk name s11; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import android.content.Context;
import java.util.concurrent.Executor;

public class s11 {
    public final Context context;
    public final Executor executor;
    public final fq0 dependency;

    public s11(Context context, Executor executor, fq0 dependency) {
        this.context = context;
        this.executor = executor;
        this.dependency = dependency;
    }
}
