// Stand-in for Play Billing's BillingFlowParams (the Play Billing Library is not served here).
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.d4_2;

import java.util.ArrayList;

public class BillingFlowParams {
    public boolean a;
    public String b;
    public String c;
    public SubscriptionUpdateParams d;
    public d4_2 e;
    public ArrayList<SkuDetails> f;
    public boolean g;

    public static class SubscriptionUpdateParams {
        public String a;
        public String b;
        public int c;
        public int d;
    }

    public static class ProductDetailsParams {
    }
}
