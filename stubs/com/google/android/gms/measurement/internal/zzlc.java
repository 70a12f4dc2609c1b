// Stand-in for an app-measurement internal (Firebase Analytics is not served here): a user property, its name t and its value.
package com.google.android.gms.measurement.internal;

public class zzlc {
    public String t;
    public Object value;

    public Object r() {
        return value;
    }
}
