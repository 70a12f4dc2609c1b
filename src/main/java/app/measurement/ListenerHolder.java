package app.measurement;

import common.Preconditions;

public final class ListenerHolder {
    public final MeasurementMarker marker;

    public ListenerHolder(MeasurementMarker measurementMarker) {
        Preconditions.checkNotNull(measurementMarker);
        this.marker = measurementMarker;
    }
}
