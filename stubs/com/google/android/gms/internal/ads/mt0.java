// Stand-in for an ads-SDK holder (shrunk name mt0; the ads SDK is not served here) of a string consumer v.
package com.google.android.gms.internal.ads;

public class mt0 {
    public final Sink v = new Sink();

    public static final class Sink {
        public String last;

        public void b(String value) {
            last = value;
        }
    }
}
