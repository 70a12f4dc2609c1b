// Stand-in for the ads SDK's settable future (shrunk name x20; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

public class x20 extends CompletableFuture<Object> {
    public boolean b(Object value) {
        return complete(value);
    }

    public boolean c(Throwable error) {
        return completeExceptionally(error);
    }
}
