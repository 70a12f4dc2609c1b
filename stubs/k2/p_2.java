// Stand-in for Play Billing's querySkuDetails call (shrunk name k2.p_2): answers details for the ids asked.
package k2;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class p_2 implements Callable<Object> {
    public final com.android.billingclient.api.a_2 client;
    public final String type;
    public final List<String> skus;
    public final f_2 listener;

    public p_2(com.android.billingclient.api.a_2 client, String type, List<String> skus, f_2 listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception {
        final ArrayList<SkuDetails> details = client.g.skuDetails(type, skus);
        // The result passed on is always d_2.a, unlike Play Billing, where the reported response
        // code can vary.
        client.c.post(() -> listener.a(d_2.a, details));
        return null;
    }
}
