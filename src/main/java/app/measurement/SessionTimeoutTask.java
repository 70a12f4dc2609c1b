/*
 * Stores a session timeout duration in the session holder's sessionTimeout value, then logs it at
 * verbose level. The holder is made ready before the write.
 */
package app.measurement;

public final class SessionTimeoutTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final long timeoutMillis;

    public SessionTimeoutTask(EventDispatcher eventDispatcher, long timeout) {
        this.dispatcher = eventDispatcher;
        this.timeoutMillis = timeout;
    }

    @Override
    public final void run() {
        EventDispatcher eventDispatcher = this.dispatcher;
        SessionHolder sessionHolder = ((MeasurementApp) eventDispatcher.app).sessionHolder;
        MeasurementApp.ensureInitialized(sessionHolder);
        long timeout = this.timeoutMillis;
        // Stored as given, with no range check, so zero or a negative duration is kept unchanged.
        sessionHolder.sessionTimeout.setValue(timeout);
        Logger logger = ((MeasurementApp) eventDispatcher.app).logger;
        MeasurementApp.ensureReady(logger);
        logger.verbose.logValue("Session timeout duration set", Long.valueOf(timeout));
    }
}
