// Stand-in for an app-measurement internal (Firebase Analytics is not served here): the app's info sent with each service call.
package com.google.android.gms.measurement.internal;

public class zzq {
}
