// Stand-in for Play Billing's connection to the billing service (shrunk name k2.j_2).
package k2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.d_2;

public final class j_2 implements ServiceConnection {
    public final com.android.billingclient.api.a_2 client;
    public final a_2 listener;

    public j_2(com.android.billingclient.api.a_2 client, a_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.a = 2;
        // Answers at once; the library first asks the bound service before answering.
        client.c.post(() -> listener.a(d_2.a));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
    }
}
