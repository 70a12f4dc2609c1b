// Stand-in for app-measurement's service interface (Firebase Analytics is not served here), given by the bridge to
// the dynamite module (analytics.DynamiteEventBridge) and the in-app service (app.measurement.bridge).
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementEventListener {
    void registerOnEventListener(OnEventListener listener);

    void unregisterOnEventListener(OnEventListener listener);

    Object getValue(int index);

    List getConditionalUserProperties(String origin, String name);

    Map getUserProperties(String origin, String name, boolean includeInternal);

    void logEvent(String origin, String name, Bundle bundle, long timestamp);

    void logEventFromSource(String origin, Bundle bundle, String name);

    void logEventInternal(String origin, Bundle bundle, String name);

    void setDefaultEventParameters(Bundle bundle);

    void registerEventInterceptor(EventInterceptor interceptor);

    void beginAdUnitExposure(String adUnitId);

    void endAdUnitExposure(String adUnitId);

    int getMaxUserProperties(String origin);

    long generateEventId();

    String getCurrentScreenName();

    String getCurrentScreenClass();

    String getAppInstanceId();

    String getCachedAppInstanceId();
}
