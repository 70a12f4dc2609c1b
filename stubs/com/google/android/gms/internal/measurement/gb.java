// Stand-in for an app-measurement internal (Firebase Analytics is not served here), shrunk name gb: a flag group (t), whose flags are off here.
package com.google.android.gms.internal.measurement;

public class gb {
    public static final gb t = new gb();

    public gb zza() {
        return this;
    }

    public boolean zzi() {
        return false;
    }

    public boolean zzo() {
        return false;
    }
}
