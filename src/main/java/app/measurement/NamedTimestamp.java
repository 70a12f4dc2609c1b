/*
 * Pairs a name with SystemClock.elapsedRealtime taken at construction, which counts from boot
 * including sleep.
 */
package app.measurement;

import android.os.SystemClock;

import com.google.android.gms.common.util.DefaultClock;

public final class NamedTimestamp {
    public final String name;
    public final long startTime;

    public NamedTimestamp(MeasurementOwner measurementOwner, String name) {
        this.name = name;
        DefaultClock clock = (DefaultClock) measurementOwner.getClock();
        // The clock is cast and touched only so a null or non-DefaultClock fails here.
        clock.getClass();
        this.startTime = SystemClock.elapsedRealtime();
    }
}
