// Stand-in for Play Billing's BillingClientStateListener (shrunk name k2.a_2): told when setup has finished.
package k2;

import com.android.billingclient.api.c_2;

public interface a_2 {
    void a(c_2 billingResult);
}
