// Stand-in for the Play Billing client (BillingClientImpl, shrunk name a_2): the purchase flow is compiled into
// TicketTBuy and BillingConnectListener, which read these fields and call these members. Its billing service is
// PlayStoreBilling, in this process; the client counts as connected from the start.
package com.android.billingclient.api;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.ll0;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class a_2 {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** Library version. */
    public String b = "stand-in";
    /** Main-thread handler the results are posted on. */
    public Handler c = new Handler(Looper.getMainLooper());
    /** Holds the context (t) and the purchases-updated receiver (u, a k2.o_2). */
    public ll0 d;
    public Context e;
    /** Billing log. */
    public ll0 f = new ll0();
    /** The billing service. */
    public PlayStoreBilling g;
    public ServiceConnection h;
    /** What the service supports: subscriptions, extra params, pending purchases, offer tokens, package names,
     * several items, product details, alternative billing. */
    public boolean i = true, k = true, l = true, n = true, o = true, p = true, q = true, s;

    /** isReady */
    public boolean k() {
        return a == 2 && g != null;
    }

    /** The handler for time-outs. */
    public Handler l() {
        return c;
    }

    /** The result for a call that could not be started. */
    public BillingResult m() {
        return (a == 0 || a == 3) ? d_2.i : d_2.b;
    }

    /** Runs a service call; the service answers at once, so the call has run when this returns. */
    public Future o(Callable callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask task = new FutureTask(callable);
        task.run();
        return task;
    }
}
