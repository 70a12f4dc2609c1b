// Stand-in for Play Billing's failed-launch report (shrunk name k2.x_2; kind 0 is the only one used): hands the
// result to the client's PurchasesUpdatedListener with no purchases.
package k2;

import com.android.billingclient.api.BillingResult;

public final class x_2 implements Runnable {
    public final com.android.billingclient.api.a_2 client;
    public final int kind;
    public final BillingResult result;

    public x_2(com.android.billingclient.api.a_2 client, int kind, BillingResult result) {
        this.client = client;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void run() {
        ((o_2) client.d.u).b.a(result, null);
    }
}
