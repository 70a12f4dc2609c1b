// Stand-in for an ads-SDK executor (shrunk name s20; the ads SDK is not served here): runs each task on a thread of a shared pool.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class s20 implements Executor {
    private static final ExecutorService pool = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable task) {
        pool.execute(task);
    }
}
