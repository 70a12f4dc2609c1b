/*
 * When it fires, disconnects the service manager if it is still connected and logs the inactivity.
 * Calling schedule again restarts the wait, because DelayedTask.schedule cancels any pending post
 * first.
 */
package app.measurement;

public final class InactivityTimer extends DelayedTask {
    public final ServiceManager service;

    public InactivityTimer(ServiceManager serviceManager, AppContext appContext) {
        super(appContext);
        this.service = serviceManager;
    }

    @Override
    public final void runTask() {
        ServiceManager serviceManager = this.service;
        serviceManager.checkOnWorkerThread();
        if (serviceManager.isConnected()) {
            Logger logger = ((MeasurementApp) serviceManager.app).logger;
            MeasurementApp.ensureReady(logger);
            logger.debug.log("Inactivity, disconnecting from the service");
            serviceManager.disconnect();
        }
    }
}
