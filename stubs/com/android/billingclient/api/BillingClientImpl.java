// Stand-in for Play Billing's BillingClientImpl (the Play Billing Library is not served here); one class with a_2.
package com.android.billingclient.api;

import android.content.Context;

import com.google.android.gms.internal.ads.ll0;

public class BillingClientImpl extends a_2 {

    public BillingClientImpl(Context context, k2.e listener) {
        e = context.getApplicationContext();
        d = new ll0(e, null);
        d.u = new k2.o_2(d, listener);
        g = new PlayStoreBilling(this);
        a = 2;
    }
}
