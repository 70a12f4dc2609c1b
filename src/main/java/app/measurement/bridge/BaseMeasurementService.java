/*
 * Adds typed property getters and an all-user-properties query to the MeasurementEventListener
 * contract, implemented by both the direct service and the forwarding wrapper.
 */
package app.measurement.bridge;

import app.measurement.MeasurementEventListener;

import java.util.Map;

public abstract class BaseMeasurementService implements MeasurementEventListener {
    public abstract Boolean getBooleanProperty();

    public abstract Double getDoubleProperty();

    public abstract Integer getIntegerProperty();

    public abstract Long getLongProperty();

    public abstract String getStringProperty();

    public abstract Map getAllUserProperties(boolean includeInternal);
}
