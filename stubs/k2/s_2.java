// Stand-in for Play Billing's querySkuDetails time-out (shrunk name k2.s_2; kind 0 is the only one used).
package k2;

import com.android.billingclient.api.d_2;

public final class s_2 implements Runnable {
    public final com.android.billingclient.api.a_2 client;
    public final int kind;
    public final f_2 listener;

    public s_2(com.android.billingclient.api.a_2 client, int kind, f_2 listener) {
        this.client = client;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.f.g(a.a_2.B(24, 8, d_2.j));
        listener.a(d_2.j, null);
    }
}
