/*
 * Holds one MeasurementMarker, rejected at construction if null.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

public final class ListenerHolder {
    public final MeasurementMarker marker;

    public ListenerHolder(MeasurementMarker measurementMarker) {
        Preconditions.checkNotNull(measurementMarker);
        this.marker = measurementMarker;
    }
}
