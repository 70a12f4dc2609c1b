// Stand-in for an app-measurement internal (Firebase Analytics is not served here): the clock and the worker-thread check of the app.
package app.measurement;

import time.SystemClockWrapper;

public interface MeasurementOwner {
    SystemClockWrapper getClock();

    void checkWorker();
}
