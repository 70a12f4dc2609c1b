// Stand-in for app-measurement's service interface (Firebase Analytics is not served here). The bridge to the
// dynamite module (analytics.DynamiteEventBridge) and the in-app service (app.measurement.bridge) name its methods
// differently: each name hands on to its counterpart, so an implementation gives one of the two.
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementEventListener {
    void registerOnEventListener(OnEventListener listener);

    void unregisterOnEventListener(OnEventListener listener);

    Object getValue(int index);

    default List getConditionalUserProperties(String origin, String name) {
        return getList(origin, name);
    }

    default List getList(String origin, String name) {
        return getConditionalUserProperties(origin, name);
    }

    default Map getUserProperties(String origin, String name, boolean includeInternal) {
        return getMap(origin, name, includeInternal);
    }

    default Map getMap(String origin, String name, boolean includeInternal) {
        return getUserProperties(origin, name, includeInternal);
    }

    default void logEvent(String origin, String name, Bundle bundle, long timestamp) {
        logEventAt(origin, name, bundle, timestamp);
    }

    default void logEventAt(String origin, String name, Bundle bundle, long timestamp) {
        logEvent(origin, name, bundle, timestamp);
    }

    default void logEventFromSource(String origin, Bundle bundle, String name) {
        logEvent(origin, bundle, name);
    }

    default void logEvent(String origin, Bundle bundle, String name) {
        logEventFromSource(origin, bundle, name);
    }

    default void logEventInternal(String origin, Bundle bundle, String name) {
        sendBundle(origin, bundle, name);
    }

    default void sendBundle(String origin, Bundle bundle, String name) {
        logEventInternal(origin, bundle, name);
    }

    default void setDefaultEventParameters(Bundle bundle) {
        applyBundle(bundle);
    }

    default void applyBundle(Bundle bundle) {
        setDefaultEventParameters(bundle);
    }

    default void registerEventInterceptor(EventInterceptor interceptor) {
        setEventInterceptor(interceptor);
    }

    default void setEventInterceptor(EventInterceptor interceptor) {
        registerEventInterceptor(interceptor);
    }

    default void beginAdUnitExposure(String adUnitId) {
        submitString(adUnitId);
    }

    default void submitString(String adUnitId) {
        beginAdUnitExposure(adUnitId);
    }

    default void endAdUnitExposure(String adUnitId) {
        applyString(adUnitId);
    }

    default void applyString(String adUnitId) {
        endAdUnitExposure(adUnitId);
    }

    default int getMaxUserProperties(String origin) {
        return getIntValue(origin);
    }

    default int getIntValue(String origin) {
        return getMaxUserProperties(origin);
    }

    default long generateEventId() {
        return getLongValue();
    }

    default long getLongValue() {
        return generateEventId();
    }

    default String getCurrentScreenName() {
        return getPrimaryString();
    }

    default String getPrimaryString() {
        return getCurrentScreenName();
    }

    default String getCurrentScreenClass() {
        return getSecondaryString();
    }

    default String getSecondaryString() {
        return getCurrentScreenClass();
    }

    default String getAppInstanceId() {
        return getExtraString();
    }

    default String getExtraString() {
        return getAppInstanceId();
    }

    default String getCachedAppInstanceId() {
        return getQuickString();
    }

    default String getQuickString() {
        return getCachedAppInstanceId();
    }
}
