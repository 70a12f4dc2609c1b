// Stand-in for app-measurement's service client (shrunk name f5.u4_2; Firebase Analytics is not served here): the
// service it lost, and its queued tasks, run at once here.
package f5;

import android.content.ComponentName;

import com.google.android.gms.measurement.internal.zzq;

public class u4_2 {
    public ComponentName disconnected;
    public boolean started;

    public static void z(u4_2 client, ComponentName name) {
        client.disconnected = name;
    }

    public void k() {
    }

    public void zza_6() {
        started = true;
    }

    public zzq t(boolean withConsent) {
        return new zzq();
    }

    public void w(Runnable task) {
        task.run();
    }
}
