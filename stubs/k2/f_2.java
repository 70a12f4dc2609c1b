// Stand-in for Play Billing's SkuDetailsResponseListener (shrunk name k2.f_2).
package k2;

import com.android.billingclient.api.c_2;

import java.util.ArrayList;

public interface f_2 {
    void a(c_2 billingResult, ArrayList skuDetails);
}
