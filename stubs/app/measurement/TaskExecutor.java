// Stand-in for an app-measurement internal (Firebase Analytics is not served here): the measurement worker thread.
package app.measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskExecutor {
    private volatile Thread worker;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> worker = new Thread(r, "Measurement Worker"));

    public boolean isOnWorkerThread() {
        return Thread.currentThread() == worker;
    }

    public void checkOnWorkerThread() {
        if (!isOnWorkerThread()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void enqueue(Runnable task) {
        executor.execute(task);
    }

    /** Runs the task on the worker and waits up to timeoutMillis for it to set the reference. */
    public void runWithTimeout(AtomicReference reference, long timeoutMillis, String name, Runnable task) {
        try {
            executor.submit(task).get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            new Logger().warning.logValue("Interrupted waiting for " + name, e);
        }
    }
}
