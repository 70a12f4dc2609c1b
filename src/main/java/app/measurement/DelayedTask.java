/*
 * Base for work posted to the main looper after a delay; subclasses supply runTask. Every instance
 * posts its own IndexedRunnable, built around itself, onto one handler that all instances share
 * and that is created lazily. schedule always cancels first, so each task has at most one pending
 * post, and scheduledTime holds when that post was made, or 0 after cancel.
 */
package app.measurement;

import android.os.Handler;

import com.google.android.gms.internal.measurement.l0_2;

import com.google.android.gms.common.internal.Preconditions;
import task.IndexedRunnable;

public abstract class DelayedTask {
    public volatile long scheduledTime;
    public final AppContext app;
    public final IndexedRunnable runnable;
    /**
     * Static and volatile so every DelayedTask shares one handler and a reader sees it fully
     * built.
     */
    public static volatile l0_2 mainHandler;

    public DelayedTask(AppContext appContext) {
        Preconditions.checkNotNull(appContext);
        this.app = appContext;
        this.runnable = new IndexedRunnable(this, appContext, 8);
    }

    public abstract void runTask();

    public final void cancel() {
        this.scheduledTime = 0;
        getHandler().removeCallbacks(this.runnable);
    }

    public final void schedule(long delayMillis) {
        cancel();
        // A negative delay leaves the task cancelled, with scheduledTime 0 and nothing posted.
        if (delayMillis >= 0) {
            this.scheduledTime = this.app.getClock().currentTimeMillis();
            // postDelayed returns false when the looper is exiting; the failure is only logged,
            // and scheduledTime keeps the time just set.
            if (!getHandler().postDelayed(this.runnable, delayMillis)) {
                this.app.getLogger().error.logValue("Failed to schedule delayed post. time", Long.valueOf(delayMillis));
            }
        }
    }

    public final Handler getHandler() {
        l0_2 handler;
        if (mainHandler != null) {
            return mainHandler;
        }
        // Double-checked locking, so concurrent first calls still create only one handler, bound
        // to the application's main looper.
        synchronized (DelayedTask.class) {
            if (mainHandler == null) {
                mainHandler = new l0_2(this.app.getContext().getMainLooper());
            }
            handler = mainHandler;
        }
        return handler;
    }
}
