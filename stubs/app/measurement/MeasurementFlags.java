// Stand-in for an app-measurement internal (Firebase Analytics is not served here): the flags and the batch limits.
package app.measurement;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementFlags {
    public static final List<Flag> allFlags = new ArrayList<>();
    public static final Flag maxBatchBytes = new Flag(1024 * 1024);
    public static final Flag maxBatchEvents = new Flag(1000);
    public static final Flag QUERY_FLAG = new Flag(null);

    public static final class Flag {
        private final Object defaultValue;

        Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
            allFlags.add(this);
        }

        public Object get(Object override) {
            return override != null ? override : defaultValue;
        }
    }
}
