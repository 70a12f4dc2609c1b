/*
 * Delayed task with two modes chosen by kind. With kind 0 the target is a service manager, and
 * firing logs a warning that tasks have been queued for a long time. Any other kind treats the
 * target as x3_2, checks the worker thread, calls its c with the current elapsed realtime and two
 * false flags, then records elapsed time with the app's time tracker.
 */
package app.measurement;

import android.os.SystemClock;

import com.google.android.gms.internal.ads.x3_2;

public final class TimedTaskRunner extends DelayedTask {
    public final int kind;
    /**
     * Its type must match kind; a mismatch throws ClassCastException when the task fires.
     */
    public final Object target;

    public TimedTaskRunner(Object target, AppContext appContext, int kind) {
        super(appContext);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void runTask() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ServiceManager serviceManager = (ServiceManager) target;
                Logger logger = ((MeasurementApp) serviceManager.app).logger;
                MeasurementApp.ensureReady(logger);
                logger.warning.log("Tasks have been queued for a long time");
                return;
            default:
                x3_2 tracker = (x3_2) target;
                ((MeasurementContext) tracker.v).checkOnWorkerThread();
                MeasurementContext measurementContext = (MeasurementContext) tracker.v;
                ((MeasurementApp) measurementContext.app).clock.getClass();
                tracker.c(SystemClock.elapsedRealtime(), false, false);
                ((MeasurementApp) measurementContext.app).getTimeTracker().recordElapsedTime(SystemClock.elapsedRealtime());
                return;
        }
    }
}
