// Stand-in for an app-measurement internal (Firebase Analytics is not served here): a part of the measurement app that works on its worker thread.
package app.measurement;

public class MeasurementContext {
    public final Object app;

    public MeasurementContext(Object app) {
        this.app = app;
    }

    public void checkOnWorkerThread() {
        ((MeasurementApp) app).executor.checkOnWorkerThread();
    }
}
