// Stand-in for an app-measurement internal (Firebase Analytics is not served here), shrunk name l1_2: a task of the service client, as a1_2.
package com.google.android.gms.internal.measurement;

public class l1_2 extends a1_2 {

    public l1_2(d2_2 service, Object value, int kind) {
        super(service, value, kind);
    }
}
