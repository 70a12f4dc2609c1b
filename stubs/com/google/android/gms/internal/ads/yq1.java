// Stand-in for the ads SDK's future helpers (shrunk name yq1; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.Future;

public final class yq1 {
    /** The future, failed with a timeout when not done after timeout. */
    public static ListenableFuture R(x20 future, long timeout, TimeUnit unit, ScheduledExecutorService timer) {
        timer.schedule(() -> future.c(new TimeoutException()), timeout, unit);
        return future;
    }

    /** The value of a done future, waiting without interruption. */
    public static Object S(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
