/*
 * Wraps another MeasurementEventListener and hands calls to it, so any listener can be used where
 * a BaseMeasurementService is expected. Most methods pass through unchanged. The typed getters are
 * built on the delegate's getValue with fixed indexes, and getAllUserProperties reuses
 * getUserProperties with a null origin and name, so the delegate must accept those nulls.
 */
package app.measurement.bridge;

import android.os.Bundle;

import app.measurement.EventInterceptor;
import app.measurement.MeasurementEventListener;
import app.measurement.OnEventListener;

import java.util.List;
import java.util.Map;

import com.google.android.gms.common.internal.Preconditions;

public final class ForwardingMeasurementService extends BaseMeasurementService {
    /**
     * Non-null, which the constructor checks; all behaviour comes from this object.
     */
    public final MeasurementEventListener delegate;

    public ForwardingMeasurementService(MeasurementEventListener measurementEventListener) {
        Preconditions.checkNotNull(measurementEventListener);
        this.delegate = measurementEventListener;
    }

    @Override
    public final void registerOnEventListener(OnEventListener onEventListener) {
        this.delegate.registerOnEventListener(onEventListener);
    }

    @Override
    public final Object getValue(int index) {
        return this.delegate.getValue(index);
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        return this.delegate.getConditionalUserProperties(origin, name);
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        return this.delegate.getUserProperties(origin, name, includeInternal);
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle, long timestamp) {
        this.delegate.logEvent(origin, name, bundle, timestamp);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        this.delegate.setDefaultEventParameters(bundle);
    }

    @Override
    public final void logEventInternal(String origin, Bundle bundle, String name) {
        this.delegate.logEventInternal(origin, bundle, name);
    }

    @Override
    public final void registerEventInterceptor(EventInterceptor eventInterceptor) {
        this.delegate.registerEventInterceptor(eventInterceptor);
    }

    @Override
    public final void logEventFromSource(String origin, Bundle bundle, String name) {
        this.delegate.logEventFromSource(origin, bundle, name);
    }

    @Override
    public final void unregisterOnEventListener(OnEventListener onEventListener) {
        this.delegate.unregisterOnEventListener(onEventListener);
    }

    @Override
    public final Boolean getBooleanProperty() {
        // Index 4 is not one of 0 to 3, so with AppMeasurementServiceImpl as the delegate it
        // reaches the boolean branch. Each typed getter's cast throws ClassCastException if the
        // delegate returns another type for its index.
        return (Boolean) this.delegate.getValue(4);
    }

    @Override
    public final Double getDoubleProperty() {
        // The indexes 2, 3, 1 and 0 used here match the double, integer, long and string branches
        // of AppMeasurementServiceImpl.getValue.
        return (Double) this.delegate.getValue(2);
    }

    @Override
    public final Integer getIntegerProperty() {
        return (Integer) this.delegate.getValue(3);
    }

    @Override
    public final Long getLongProperty() {
        return (Long) this.delegate.getValue(1);
    }

    @Override
    public final String getStringProperty() {
        return (String) this.delegate.getValue(0);
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId) {
        this.delegate.beginAdUnitExposure(adUnitId);
    }

    @Override
    public final Map getAllUserProperties(boolean includeInternal) {
        // Passing null for both origin and name asks the delegate for properties without either
        // filter, and includeInternal is passed unchanged.
        return this.delegate.getUserProperties(null, null, includeInternal);
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return this.delegate.getMaxUserProperties(origin);
    }

    @Override
    public final long generateEventId() {
        return this.delegate.generateEventId();
    }

    @Override
    public final String getAppInstanceId() {
        return this.delegate.getAppInstanceId();
    }

    @Override
    public final String getCurrentScreenName() {
        return this.delegate.getCurrentScreenName();
    }

    @Override
    public final String getCurrentScreenClass() {
        return this.delegate.getCurrentScreenClass();
    }

    @Override
    public final String getCachedAppInstanceId() {
        return this.delegate.getCachedAppInstanceId();
    }

    @Override
    public final void endAdUnitExposure(String adUnitId) {
        this.delegate.endAdUnitExposure(adUnitId);
    }
}
