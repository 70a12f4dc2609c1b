/*
 * Marker interface with no methods; ListenerHolder holds an instance.
 */
package app.measurement;

public interface MeasurementMarker {
}
