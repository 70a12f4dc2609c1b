// Stand-in for the ads SDK's bundled HTTP request (shrunk name c7_2; the ads SDK is not served here): its delivered answer or error and its marker log.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class c7_2 {
    public final List<String> markers = new ArrayList<>();
    public Object response;
    public Object error;
    public boolean delivered;

    public void zzw() {
        delivered = true;
    }

    public void b(Object response) {
        this.response = response;
    }

    public void zzn(Object error) {
        this.error = error;
    }

    public void zzm(String marker) {
        markers.add(marker);
    }

    public void c(String marker) {
        markers.add(marker);
    }
}
