// Stand-in for an ads-SDK JSON-writable value (shrunk name g20; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import android.util.JsonWriter;
import java.io.IOException;

public interface g20 {
    void h(JsonWriter writer) throws IOException;
}
