// Stand-in for Play Billing's queryPurchases time-out (shrunk name k2.v_2; kind 0 is the only one used).
package k2;

import com.android.billingclient.api.d_2;

public final class v_2 implements Runnable {
    public final com.android.billingclient.api.a_2 client;
    public final int kind;
    public final k2.d_2 listener;

    public v_2(com.android.billingclient.api.a_2 client, int kind, k2.d_2 listener) {
        this.client = client;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.f.g(a.a_2.B(24, 9, d_2.j));
        listener.a(com.google.android.gms.internal.play_billing.b_2.w);
    }
}
