// Stand-in for the ads SDK's ad-load reporter (shrunk name m11; the ads SDK is not served here): its clock a, its tracers b and f, its report sink c, and the loads it saw.
package com.google.android.gms.internal.ads;

import android.os.SystemClock;
import com.google.android.gms.ads.internal.client.zze;
import java.util.ArrayList;
import java.util.List;

public class m11 {
    public final Clock a = new Clock();
    public final Tracer b = new Tracer();
    public final Sink c = new Sink();
    public final Tracer f = new Tracer();
    public boolean e_3;
    public final List<String> loads = new ArrayList<>();

    public static void a(m11 owner, String adUnitId, int status, long elapsedMillis, String responseInfo, Integer errorCode) {
        owner.loads.add(adUnitId + ":" + status + ":" + elapsedMillis + ":" + errorCode);
    }

    public static final class Clock {
        public long c() {
            return SystemClock.elapsedRealtime();
        }
    }

    public static final class Tracer {
        public final List<Object> traces = new ArrayList<>();

        public void b(oc1 response, mc1 request, int status, zy0 error, long elapsedMillis) {
            traces.add(request);
        }

        public void b(mc1 request, long elapsedMillis, zze error, boolean success) {
            traces.add(request);
        }
    }

    public static final class Sink {
        public final List<Object> reports = new ArrayList<>();

        public void b(Object report) {
            reports.add(report);
        }
    }
}
