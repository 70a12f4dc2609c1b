// Stand-in for the ads SDK's bundled media analytics (shrunk name wc2; the ads SDK is not served here): the events it sent.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class wc2 {
    public final Period v = new Period();
    public Object w;
    public final List<Object> events = new ArrayList<>();

    public static final class Period {
        public Object e;
    }

    public hc2 I() {
        return new hc2();
    }

    public Object G(Object period) {
        return period;
    }

    public void F(Object time, int event, Object value) {
        events.add(event + ":" + value);
    }
}
