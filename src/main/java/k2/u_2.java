/*
 * Holds a client, product id and sku type so that call() can later pass the package name from
 * client.e, the product id and the sku type to client.g.G1. It returns G1's result as is.
 */
package k2;

import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class u_2 implements Callable {
    public final com.android.billingclient.api.a_2 client;
    public final String productId;
    public final String skuType;

    public u_2(
            com.android.billingclient.api.a_2 client,
            String productId,
            String skuType) {
        this.client        = client;
        this.productId     = productId;
        this.skuType       = skuType;
    }

    @Override
    public final Object call() throws RemoteException {
        com.android.billingclient.api.a_2 c = client;
        // A RemoteException from G1 is not handled here and goes to the caller of call().
        return c.g.G1(
                c.e.getPackageName(),
                productId,
                skuType);
    }
}
