// Stand-in for an ads-SDK lookup (shrunk name ri; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public class ri {
    public final Map<Object, Object> values = new HashMap<>();

    public Object c(Object key) {
        return values.get(key);
    }
}
