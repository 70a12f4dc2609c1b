// Stand-in for Play Billing's ConsumeResponseListener (shrunk name k2.c_2).
package k2;

public interface c_2 {
    void a(com.android.billingclient.api.c_2 billingResult, String purchaseToken);
}
