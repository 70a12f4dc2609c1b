// Stand-in for Play Billing's purchases-updated receiver (shrunk name k2.o_2): hands the answer of a purchase flow
// to the client's PurchasesUpdatedListener.
package k2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.ll0;
import com.google.android.gms.internal.play_billing.t_2;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class o_2 extends BroadcastReceiver {
    /** Registered. */
    public boolean c;
    /** The holder this receiver sits in. */
    public final ll0 d;
    public final e b;

    public o_2(ll0 holder, e listener) {
        d = holder;
        b = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        BillingResult result = new BillingResult(t_2.a(extras, "BillingClient"), t_2.c(extras, "BillingClient"));
        List<Purchase> purchases = null;
        ArrayList<String> data = intent.getStringArrayListExtra("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = intent.getStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST");
        // Only the two lists are read; the library also takes a single purchase from
        // INAPP_PURCHASE_DATA with INAPP_DATA_SIGNATURE, which this stub ignores.
        if (data != null) {
            purchases = new ArrayList<>();
            try {
                for (int i = 0; i < data.size(); i++) {
                    purchases.add(new Purchase(data.get(i), signatures.get(i)));
                }
            } catch (JSONException e) {
                t_2.f("BillingClient", "Got an exception trying to decode the purchase!", e);
                purchases = null;
            }
        }
        b.a(result, purchases);
    }
}
