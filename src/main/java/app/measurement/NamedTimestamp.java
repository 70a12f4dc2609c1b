package app.measurement;

import android.os.SystemClock;

import time.SystemClockWrapper;

public final class NamedTimestamp {
    public final String name;
    public final long startTime;

    public NamedTimestamp(MeasurementOwner measurementOwner, String name) {
        this.name = name;
        SystemClockWrapper clock = (SystemClockWrapper) measurementOwner.getClock();
        clock.getClass();
        this.startTime = SystemClock.elapsedRealtime();
    }
}
