// Stand-in for app-measurement's uploader (shrunk name f5.n5_2; Firebase Analytics is not served here): its parts, its conditional user properties by app, and counts of upload parts.
package f5;

import app.measurement.Logger;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzq;
import java.util.HashMap;
import java.util.Map;

public class n5_2 {
    public l2_2 C;
    public j_2 u;
    public s2_2 s = new s2_2();
    public w4_2 A;
    public b_2 x;
    public a2_2 z;
    public h5_2 w;
    public b2_2 v;
    public int I;
    public int J;
    public boolean E;
    public boolean started;
    public final Map<String, zzq> apps = new HashMap<>();
    public final Map<String, zzac> conditionals = new HashMap<>();
    private final e settings = new e();
    private final Worker worker = new Worker();
    private final Log log = new Log();
    private final Clock clock = DefaultClock.getInstance();

    public static void H(j_2 database) {
        if (database == null || !database.initialized) {
            throw new IllegalStateException("Upload component not initialized");
        }
    }

    public void a() {
    }

    public zzq y(String appId) {
        return apps.get(appId);
    }

    public void m(zzac property, zzq appInfo) {
        conditionals.remove(property.s);
    }

    public void q(zzac property, zzq appInfo) {
        conditionals.put(property.s, property);
    }

    public Worker b() {
        return worker;
    }

    public e J() {
        return settings;
    }

    public Log f() {
        return log;
    }

    public Object g() {
        return clock;
    }

    public void C() {
        started = true;
    }

    public static final class Worker {
        public void k() {
        }
    }

    public static final class Log {
        public final Channel y = new Channel();
    }

    public static final class Channel {
        public void c(Object first, Object second, String message) {
            new Logger().error.log(message + ": " + first + ", " + second);
        }
    }
}
