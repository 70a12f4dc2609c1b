// Stand-in for Play Billing's ProxyBillingActivity (the Play Billing Library is not served here): there is no
// Play Store screen, so it ends the pending purchase flow at once and hands the answer to the client's listener.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;

public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a_2 client = PlayStoreBilling.pendingClient;
        try {
            Intent answer = PlayStoreBilling.finishFlow();
            if (client != null) {
                ((k2.o_2) client.d.u).onReceive(this, answer);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        finish();
    }
}
