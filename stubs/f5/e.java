// Stand-in for app-measurement's settings (shrunk name f5.e; Firebase Analytics is not served here): v reads a value by key and app id.
package f5;

import java.util.HashMap;
import java.util.Map;

public class e {
    public final Store v = new Store();

    public static final class Store {
        public final Map<String, Object> values = new HashMap<>();

        public Object x(String appId, Object key) {
            return values.get(appId + "/" + key);
        }
    }
}
