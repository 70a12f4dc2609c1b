// Stand-in for an app-measurement internal (Firebase Analytics is not served here): a conditional user property.
package com.google.android.gms.measurement.internal;

public class zzac {
}
