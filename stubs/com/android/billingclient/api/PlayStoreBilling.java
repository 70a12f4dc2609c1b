// Stand-in for the Play Store's billing service (it can't be had here), serving the Play Billing stand-in in this
// process. It answers unpaid: a purchase flow ends with USER_CANCELED and nothing is owned. Only tests set
// paymentsSucceed; then a purchase flow gives a Purchase for the product, owned until it is consumed.
package com.android.billingclient.api;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PlayStoreBilling {

    /** Whether a purchase flow pays. Only test code sets this; the app never does. */
    public static boolean paymentsSucceed = false;

    /** Unconsumed purchases by token: purchase data JSON. */
    static final Map<String, String> owned = new LinkedHashMap<>();
    static a_2 pendingClient;
    static String pendingSku;
    static int orders;

    final a_2 client;

    PlayStoreBilling(a_2 client) {
        this.client = client;
    }

    /** getBuyIntentExtraParams */
    public Bundle L(int apiVersion, String packageName, String sku, String type, Bundle extras) {
        return G1(packageName, sku, type);
    }

    /** getBuyIntent: starts a purchase flow for the product; ProxyBillingActivity ends it. */
    public Bundle G1(String packageName, String sku, String type) {
        pendingClient = client;
        pendingSku = sku;
        Intent store = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending");
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(client.e, 0, store, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    /** Details of the products asked for. */
    public ArrayList<SkuDetails> skuDetails(String type, List<String> skus) throws JSONException {
        ArrayList<SkuDetails> details = new ArrayList<>();
        for (String sku : skus) {
            JSONObject json = new JSONObject().put("productId", sku).put("type", type).put("title", sku);
            details.add(new SkuDetails(json.toString()));
        }
        return details;
    }

    /** The unconsumed purchases. */
    public List<Purchase> purchases() throws JSONException {
        List<Purchase> list = new ArrayList<>();
        for (String json : owned.values()) {
            list.add(new Purchase(json, ""));
        }
        return list;
    }

    public boolean consume(String token) {
        return owned.remove(token) != null;
    }

    /** Ends the pending purchase flow: the answer the Play Store gives ProxyBillingActivity. */
    static Intent finishFlow() throws JSONException {
        Intent answer = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        if (!paymentsSucceed || pendingSku == null) {
            answer.putExtra("RESPONSE_CODE", 1);
            answer.putExtra("DEBUG_MESSAGE", "User canceled.");
        } else {
            String token = UUID.randomUUID().toString();
            JSONObject json = new JSONObject().put("orderId", "GPA.0000-" + (++orders))
                    .put("packageName", pendingClient.e.getPackageName()).put("productId", pendingSku)
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("purchaseToken", token).put("quantity", 1);
            owned.put(token, json.toString());
            ArrayList<String> data = new ArrayList<>();
            data.add(json.toString());
            ArrayList<String> signatures = new ArrayList<>();
            signatures.add("");
            answer.putExtra("RESPONSE_CODE", 0);
            answer.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", data);
            answer.putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", signatures);
        }
        pendingSku = null;
        return answer;
    }
}
