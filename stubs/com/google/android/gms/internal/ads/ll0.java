// Stand-in for the holder and billing log the Play Billing Library uses (shrunk name internal.ads.ll0): as a
// holder it keeps the context (t) and the purchases-updated receiver (u); as a log it writes to Logcat.
package com.google.android.gms.internal.ads;

import android.util.Log;

import com.google.android.gms.internal.play_billing.b3_2;

public final class ll0 {
    public Object t;
    public Object u;

    public ll0() {
    }

    public ll0(Object t, Object u) {
        this.t = t;
        this.u = u;
    }

    /** Logs a failed call. */
    public void g(b3_2 entry) {
        Log.d("BillingLogger", "failed: " + entry);
    }

    /** Logs a call that went through. */
    public void h(Object entry) {
        Log.d("BillingLogger", "ok: " + entry);
    }
}
