// Stand-in for an app-measurement internal (Firebase Analytics is not served here): an event sent to the service.
package com.google.android.gms.measurement.internal;

public class zzaw {
}
