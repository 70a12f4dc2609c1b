// Stand-in for Play Billing's PurchasesResponseListener (shrunk name k2.d_2), answered with the owned purchases.
package k2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface d_2 {
    void a(List<Purchase> purchases);
}
