/*
 * Binds a client, API version, sku, sku type and extras so that a later call() makes a single
 * request to client.g.L. That request also gets the package name from client.e, and its result is
 * returned unchanged.
 */
package k2;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class t_2 implements Callable {
    public final com.android.billingclient.api.a_2 client;
    public final String sku;
    public final String skuType;
    public final Bundle extras;
    public final int apiVersion;

    public t_2(com.android.billingclient.api.a_2 client, int apiVersion, String sku, String skuType, com.android.billingclient.api.BillingFlowParams params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.skuType = skuType;
        this.extras = extras;
    }

    @Override
    public final Object call() throws RemoteException {
        com.android.billingclient.api.a_2 client = this.client;
        // A RemoteException from L is not caught here and reaches whatever invokes call().
        return client.g.L(apiVersion, client.e.getPackageName(), sku, skuType, extras);
    }
}
