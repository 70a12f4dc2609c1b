// Stand-in for an app-measurement internal (Firebase Analytics is not served here), shrunk name t0_2: a receiver of bytes from the service.
package com.google.android.gms.internal.measurement;

public class t0_2 {
    public byte[] bytes;
}
