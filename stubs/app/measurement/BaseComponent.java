// Stand-in for an app-measurement internal (Firebase Analytics is not served here): a part of the measurement app that is initialized once.
package app.measurement;

public abstract class BaseComponent extends MeasurementContext {
    private boolean initialized;

    public BaseComponent(MeasurementApp app) {
        super(app);
    }

    public abstract boolean onInitialize();

    public final void initialize() {
        onInitialize();
        initialized = true;
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
