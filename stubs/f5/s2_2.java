// Stand-in for app-measurement's settings store (shrunk name f5.s2_2; Firebase Analytics is not served here): values by app id and key.
package f5;

import java.util.HashMap;
import java.util.Map;

public class s2_2 {
    public final Map<String, Object> values = new HashMap<>();

    public Object x(String appId, Object key) {
        return values.get(appId + "/" + key);
    }
}
