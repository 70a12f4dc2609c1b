// Stand-in for Play Billing's SkuDetails (the Play Billing Library is not served here).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    /** The details as JSON text. */
    public final String a;
    /** The parsed details (productId, type, title, ...). */
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        a = json;
        b = new JSONObject(json);
    }

    /** The product type ("inapp"). */
    public String a() {
        return b.optString("type");
    }
}
