// Stand-in for an app-measurement internal (Firebase Analytics is not served here): a conditional user property
// and its user property u.
package com.google.android.gms.measurement.internal;

public class zzac {
    public String s;
    public zzlc u = new zzlc();
}
