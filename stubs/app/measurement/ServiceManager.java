// Stand-in for an app-measurement internal (Firebase Analytics is not served here): the connection to the measurement service (none here: tasks run on the worker thread).
package app.measurement;

import com.google.android.gms.measurement.internal.zzq;

public final class ServiceManager extends MeasurementContext {
    private boolean connected;
    public RemoteMeasurementService service;

    public ServiceManager(MeasurementApp app) {
        super(app);
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
        service = null;
    }

    public void checkReady() {
        checkOnWorkerThread();
    }

    public void onServiceReady() {
        connected = true;
    }

    public void processQueue() {
    }

    public void verifyStarted() {
        MeasurementApp.ensureReady(app);
    }

    public void enqueueTask(Runnable task) {
        ((MeasurementApp) app).executor.enqueue(task);
    }

    public zzq getAppInfo(boolean withConsent) {
        return new zzq();
    }
}
