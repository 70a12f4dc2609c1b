package k2;

import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class u_2 implements Callable {
    public final com.android.billingclient.api.a_2 client;
    public final String productId;
    public final String token;

    public u_2(
            com.android.billingclient.api.a_2 client,
            String productId,
            String token) {
        this.client        = client;
        this.productId     = productId;
        this.token         = token;
    }

    @Override
    public final Object call() throws RemoteException {
        com.android.billingclient.api.a_2 c = client;
        return c.g.G1(
                c.e.getPackageName(),
                productId,
                token);
    }
}
