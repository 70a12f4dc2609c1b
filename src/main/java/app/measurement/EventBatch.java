/*
 * Collects events and their row ids into one batch. An event is accepted only while it shares the
 * first event's hour bucket and the running byte total stays under a flag limit. addEvent reports
 * whether more may be added, and the two lists are created on first use.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.v3_2;

import java.util.ArrayList;

public final class EventBatch {
    public final MeasurementOwner owner;
    public ArrayList events;
    public ArrayList rowIds;
    public long totalSize;
    public v3_2 config;

    public EventBatch(MeasurementOwner measurementOwner) {
        this.owner = measurementOwner;
    }

    public final boolean addEvent(long rowId, l3_2 event) {
        if (this.events == null) {
            this.events = new ArrayList();
        }
        if (this.rowIds == null) {
            this.rowIds = new ArrayList();
        }
        // The first event's u() divided by 1000, 60 and 60 must match the new one's: 7,200,000 and
        // 10,799,999 both give 2 and may share a batch. A mismatch rejects the event without
        // adding it.
        if (!this.events.isEmpty() && ((l3_2) this.events.get(0)).u() / 1000 / 60 / 60 != event.u() / 1000 / 60 / 60) {
            return false;
        }
        long newSize = this.totalSize + event.g();
        MeasurementOwner measurementOwner = this.owner;
        measurementOwner.checkWorker();
        // The new total is rejected on reaching the limit (>=), and a negative flag counts as 0,
        // so a non-positive limit rejects every event with a non-negative g().
        if (newSize >= Math.max(0, ((Integer) MeasurementFlags.maxBatchBytes.get(null)).intValue())) {
            return false;
        }
        this.totalSize = newSize;
        this.events.add(event);
        this.rowIds.add(Long.valueOf(rowId));
        int size = this.events.size();
        measurementOwner.checkWorker();
        // The event is already kept here; false only signals that the count limit, never below 1,
        // has been reached. With a limit of 3, the third add stores the event and returns false.
        return size < Math.max(1, ((Integer) MeasurementFlags.maxBatchEvents.get(null)).intValue());
    }
}
