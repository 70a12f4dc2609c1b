// Stand-in for Play Billing's PurchasesUpdatedListener (shrunk name k2.e).
package k2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface e {
    void a(BillingResult billingResult, List<Purchase> purchases);
}
