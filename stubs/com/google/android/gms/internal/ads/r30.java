// Stand-in for an ads-SDK video player listener that reports events (shrunk name r30; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class r30 implements m30 {
    public final List<String> events = new ArrayList<>();

    public void c(String event, String... params) {
        events.add(event + " " + String.join(",", params));
    }
}
