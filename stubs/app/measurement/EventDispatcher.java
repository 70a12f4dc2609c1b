// Stand-in for an app-measurement internal (Firebase Analytics is not served here): takes the app's events, parameters, consent and listeners.
package app.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class EventDispatcher extends MeasurementContext {
    public final AtomicReference<String> appInstanceIdRef = new AtomicReference<>();
    public final List<OnEventListener> listeners = new ArrayList<>();
    public final List<Bundle> events = new ArrayList<>();
    public EventInterceptor interceptor;
    public Bundle defaultParameters = new Bundle();
    public Bundle consent = new Bundle();

    public EventDispatcher(MeasurementApp app) {
        super(app);
    }

    public void ensureInitialized() {
        MeasurementApp.ensureReady(app);
    }

    public void applyConsent(Bundle bundle, int source, long time) {
        consent.putAll(bundle);
    }

    public void setDefaultEventParameters(Bundle bundle, long time) {
        defaultParameters = bundle == null ? new Bundle() : new Bundle(bundle);
    }

    public void logEventInternal(String origin, Bundle bundle, String name) {
        logEvent(origin, name, bundle, false, true, System.currentTimeMillis());
    }

    public void logEvent(String origin, String name, Bundle bundle, boolean notify, boolean check, long time) {
        logEvent(origin, name, time, bundle, notify, check, true, null);
    }

    /**
     * Events are only appended to events, and notify, check, user and targetId are ignored, so
     * registered listeners are never called in this stub, unlike app measurement, which passes
     * logged events on to its OnEventListeners.
     */
    public void logEvent(String origin, String name, long time, Bundle params, boolean notify, boolean check, boolean user, String targetId) {
        Bundle event = new Bundle(defaultParameters);
        if (params != null) {
            event.putAll(params);
        }
        event.putString("_o", origin);
        event.putString("_n", name);
        event.putLong("_t", time);
        events.add(event);
    }

    public void registerOnEventListener(OnEventListener listener) {
        listeners.add(listener);
    }

    public void unregisterOnEventListener(OnEventListener listener) {
        listeners.remove(listener);
    }

    public void registerEventInterceptor(EventInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public String getStringProperty() {
        return null;
    }

    public Long getLongProperty() {
        return null;
    }

    public Double getDoubleProperty() {
        return null;
    }

    public Boolean getBooleanProperty() {
        return null;
    }

    public Integer getIntegerProperty() {
        return null;
    }
}
