// Stand-in for the ads SDK's rewarded-ads initializer (shrunk name q90; the ads SDK is not served here): context s, holder u.a.v, adapter finder v.
package com.google.android.gms.internal.ads;

import android.content.Context;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;

public class q90 {
    public Context s;
    public final Holder u = new Holder();
    public final Finder v = new Finder();

    public static final class Holder {
        public final Value a = new Value();
    }

    public static final class Value {
        public final AtomicReference v = new AtomicReference();
    }

    public static final class Finder {
        public yy0 a(JSONObject settings, String adapterName) {
            return null;
        }
    }
}
