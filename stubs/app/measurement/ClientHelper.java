// Stand-in for an app-measurement internal (Firebase Analytics is not served here): event ids, result conversion and bundle delivery.
package app.measurement;

import com.google.android.gms.internal.measurement.t0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class ClientHelper extends MeasurementContext {
    private final AtomicLong eventId = new AtomicLong(System.nanoTime());

    public ClientHelper(MeasurementApp app) {
        super(app);
    }

    public static List convert(List properties) {
        return new ArrayList(properties);
    }

    public long nextEventId() {
        return eventId.incrementAndGet();
    }

    public void deliverBytes(t0_2 receiver, byte[] bytes) {
        receiver.bytes = bytes;
    }
}
