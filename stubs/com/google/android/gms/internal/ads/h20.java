// Stand-in for the ads SDK's JSON log helper (shrunk name h20; the ads SDK is not served here): writes a map's entries.
package com.google.android.gms.internal.ads;

import android.util.JsonWriter;
import java.io.IOException;
import java.util.Map;

public final class h20 {
    public static void e(JsonWriter writer, Map map) throws IOException {
        if (map == null) {
            return;
        }
        for (Object entry : map.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            writer.name(String.valueOf(e.getKey())).value(String.valueOf(e.getValue()));
        }
    }
}
