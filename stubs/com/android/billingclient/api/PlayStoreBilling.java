// Stand-in for the Play Store's billing service (it can't be had here), serving the Play Billing stand-in in this
// process. It answers unpaid: a purchase flow ends with USER_CANCELED and nothing is owned. Only tests set
// paymentsSucceed; then a purchase flow gives a Purchase for the product, owned until it is consumed. What is owned
// is kept on the device, in SharedPreferences.
package com.android.billingclient.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class PlayStoreBilling {

    /** Whether a purchase flow pays. Only test code sets this (and sets it back); the app never does. */
    public static boolean paymentsSucceed = false;

    static a_2 pendingClient;
    static String pendingSku;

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

    /** Unconsumed purchases: purchase data JSON by token. */
    static SharedPreferences owned(a_2 client) {
        return client.e.getSharedPreferences("play_store_billing", Context.MODE_PRIVATE);
    }

    /** The unconsumed purchases. */
    public List<Purchase> purchases() throws JSONException {
        List<Purchase> list = new ArrayList<>();
        for (Object json : owned(client).getAll().values()) {
            list.add(new Purchase((String) json, ""));
        }
        return list;
    }

    public boolean consume(String token) {
        if (!owned(client).contains(token)) {
            return false;
        }
        return owned(client).edit().remove(token).commit();
    }

    /** Ends the pending purchase flow: the answer the Play Store gives ProxyBillingActivity. */
    static Intent finishFlow() throws JSONException {
        Intent answer = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        if (!paymentsSucceed || pendingSku == null) {
            answer.putExtra("RESPONSE_CODE", 1);
            answer.putExtra("DEBUG_MESSAGE", "User canceled.");
        } else {
            String token = UUID.randomUUID().toString();
            JSONObject json = new JSONObject().put("orderId", "GPA." + token.substring(0, 18))
                    .put("packageName", pendingClient.e.getPackageName()).put("productId", pendingSku)
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("purchaseToken", token).put("quantity", 1);
            owned(pendingClient).edit().putString(token, json.toString()).commit();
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
