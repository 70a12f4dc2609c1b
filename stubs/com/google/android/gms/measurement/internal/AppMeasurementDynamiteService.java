// Stand-in for an app-measurement internal (Firebase Analytics is not served here): the service that the dynamite module binds, holding the measurement app s.
package com.google.android.gms.measurement.internal;

import app.measurement.MeasurementApp;

public class AppMeasurementDynamiteService {
    public MeasurementApp s;
}
