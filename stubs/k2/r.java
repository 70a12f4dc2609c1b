// Stand-in for Play Billing's consume time-out (shrunk name k2.r; kind 0 is the only one used).
package k2;

import com.android.billingclient.api.d_2;

public final class r implements Runnable {
    public final com.android.billingclient.api.a_2 client;
    public final c_2 listener;
    public final b_2 params;
    public final int kind;

    public r(com.android.billingclient.api.a_2 client, c_2 listener, b_2 params, int kind) {
        this.client = client;
        this.listener = listener;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
        client.f.g(a.a_2.B(24, 4, d_2.j));
        listener.a(d_2.j, params.a);
    }
}
