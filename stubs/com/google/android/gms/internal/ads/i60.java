// Stand-in for an ads-SDK update (shrunk name i60; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class i60 {
    public final java.util.List<Object> updates = new java.util.ArrayList<>();

    public void B(org.json.JSONObject update, String name) {
        updates.add(name + " " + update);
    }
}
