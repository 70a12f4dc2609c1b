package k2;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class t_2 implements Callable {
    public final com.android.billingclient.api.a_2 client;
    public final String type;
    public final String token;
    public final Bundle extras;
    public final int apiVersion;

    public t_2(com.android.billingclient.api.a_2 client, int apiVersion, String type, String token, com.android.billingclient.api.BillingFlowParams listener, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.type = type;
        this.token = token;
        this.extras = extras;
    }

    @Override
    public final Object call() throws RemoteException {
        com.android.billingclient.api.a_2 client = this.client;
        int apiVersion = this.apiVersion;
        String type = this.type;
        String token = this.token;
        Bundle extras = this.extras;
        return client.g.L(apiVersion, client.e.getPackageName(), type, token, extras);
    }
}
