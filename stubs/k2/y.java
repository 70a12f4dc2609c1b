// Stand-in for Play Billing's queryPurchases call (shrunk name k2.y): answers the unconsumed purchases.
package k2;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.concurrent.Callable;

public final class y implements Callable<Object> {
    public final com.android.billingclient.api.a_2 client;
    public final d_2 listener;

    public y(com.android.billingclient.api.a_2 client, d_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception {
        final List<Purchase> purchases = client.g.purchases();
        client.c.post(() -> listener.a(purchases));
        return null;
    }
}
