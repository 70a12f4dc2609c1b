// Stand-in for an ads-SDK web view message bridge (shrunk name ln0; the ads SDK is not served here): b takes a message.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ln0 {
    public final Sink b = new Sink();

    public static final class Sink {
        public final List<Map> messages = new ArrayList<>();

        public void b(Map message) {
            messages.add(message);
        }
    }
}
