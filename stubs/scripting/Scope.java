// Stand-in for app-measurement's script scope (Firebase Analytics is not served here): named values.
package scripting;

import com.google.android.gms.internal.measurement.o_2;
import java.util.HashMap;
import java.util.Map;

public class Scope {
    public final Map<String, o_2> values = new HashMap<>();

    public void assign(String name, o_2 value) {
        values.put(name, value);
    }
}
