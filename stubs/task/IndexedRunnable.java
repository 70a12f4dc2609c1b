// Stand-in for an app-measurement internal (Firebase Analytics is not served here): the runnable a delayed task posts, which runs the task on the worker thread.
package task;

import app.measurement.AppContext;
import app.measurement.DelayedTask;
import app.measurement.MeasurementApp;

public final class IndexedRunnable implements Runnable {
    private final DelayedTask task;
    private final AppContext app;

    public IndexedRunnable(DelayedTask task, AppContext app, int kind) {
        this.task = task;
        this.app = app;
    }

    @Override
    public void run() {
        ((MeasurementApp) app).executor.enqueue(() -> {
            if (task.scheduledTime != 0) {
                task.scheduledTime = 0;
                task.runTask();
            }
        });
    }
}
