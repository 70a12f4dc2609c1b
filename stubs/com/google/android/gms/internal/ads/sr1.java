// Stand-in for the ads SDK's future that may hold its failure at hand (shrunk name sr1; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Future;

public abstract class sr1 implements Future {
    /** The failure, when the future has failed; else null. */
    public abstract Throwable b();
}
