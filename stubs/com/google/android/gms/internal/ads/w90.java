// Stand-in for an ads-SDK media event listener (shrunk name w90; the ads SDK is not served here): the events it got.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class w90 {
    public final List<Object> events = new ArrayList<>();

    public void s(int code, Object value) {
        events.add(code + ":" + value);
    }
}
