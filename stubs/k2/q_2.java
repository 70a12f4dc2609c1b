// Stand-in for Play Billing's consume call (shrunk name k2.q_2).
package k2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.d_2;

import java.util.concurrent.Callable;

public final class q_2 implements Callable<Object> {
    public final com.android.billingclient.api.a_2 client;
    public final b_2 params;
    public final c_2 listener;

    public q_2(com.android.billingclient.api.a_2 client, b_2 params, c_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        // Only two outcomes are possible here: d_2.a, or code 8 when consume returns false.
        final BillingResult result = client.g.consume(params.a) ? d_2.a : new BillingResult(8, "Item not owned.");
        client.c.post(() -> listener.a(result, params.a));
        return null;
    }
}
