package analytics;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * ThreadPoolExecutor with no core threads, at most one thread, and an idle keep-alive time of 30
 * units of the given {@link TimeUnit}.
 */
public final class BoundedThreadPoolExecutor
    extends ThreadPoolExecutor {

    public BoundedThreadPoolExecutor(TimeUnit timeUnit,
        ArrayBlockingQueue<Runnable> arrayBlockingQueue) {
        super(0, 1, 30L, timeUnit, arrayBlockingQueue);
    }
}
