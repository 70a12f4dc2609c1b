// Stand-in for an app-measurement internal (Firebase Analytics is not served here): a query of the measurement service, answered into a receiver (no service here: an empty answer).
package app.measurement;

import com.google.android.gms.internal.measurement.t0_2;
import com.google.android.gms.measurement.internal.zzq;

public final class RemoteQueryTask implements Runnable {
    private final t0_2 receiver;

    public RemoteQueryTask(ServiceManager manager, String first, String second, zzq appInfo, t0_2 receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.bytes = new byte[0];
    }
}
