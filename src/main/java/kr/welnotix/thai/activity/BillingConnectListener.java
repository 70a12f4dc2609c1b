/*
 * Handles the billing connection result. On code 0 it asks ticket.billingClient for details of a
 * fixed set of in-app product ids, then for the purchases on record; any other code is only
 * logged. Product details go to a SkuDetailsResponseListener bound to the TicketTBuy activity.
 * Purchases go to an inner callback that passes each non-pending one to ticket.handlePurchase.
 * When either request can't be started, an entry is passed to billingClient.f.g and the matching
 * callback is called at once.
 */
package kr.welnotix.thai.activity;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;
import com.google.android.gms.internal.ads.ll0;
import com.google.android.gms.internal.play_billing.b3_2;
import com.google.android.gms.internal.play_billing.b4_2;
import com.google.android.gms.internal.play_billing.d4_2;

import java.util.ArrayList;
import java.util.List;

import app.ui.SkuDetailsResponseListener;

public final class BillingConnectListener implements k2.a_2 {

    /**
     * The purchase screen that owns billingClient, productList and handlePurchase; every callback
     * created here reads or writes through it.
     */
    public final TicketTBuy ticket;

    public BillingConnectListener(TicketTBuy ticketTBuy) {
        ticket = ticketTBuy;
    }

    @Override
    public final void a(c_2 billingResult) {
        // Code 0 is the only value that starts any queries; any other value reaches the else
        // branch, which logs it and does nothing more.
        if (billingResult.a == 0) {
            Log.d("billing", "구글 결제 서버에 접속을 성공하였습니다.");
            // In-app product ids to look up
            ArrayList<String> list = new ArrayList();
            list.add("t365");
            list.add("t91");
            list.add("w365");
            list.add("t71");
            list.add("ts03");
            list.add("t7");
            list.add("t20");
            list.add("p5000");
            list.add("p1000");
            list.add("p10000");
            list.add("t90");
            list.add("t180");
            list.add("p30000");
            list.add("p100000");
            list.add("ts00");
            list.add("t30");
            list.add("w90");
            list.add("p3000");
            // Copied into a second list, which is the one handed to the query object.
            ArrayList<String> skuList = new ArrayList(list);
            com.android.billingclient.api.a_2 billingClient = ticket.billingClient;
            // Receives the product details, or a failure result with null details when the request
            // is not started.
            SkuDetailsResponseListener listener = new SkuDetailsResponseListener(ticket);
            boolean status = billingClient.k();
            c_2 failed;
            if (!status) {
                failed = com.android.billingclient.api.d_2.i;
                b3_2 logEntry = a.a_2.B(2, 8, failed);
                ll0 ll02 = billingClient.f;
                ll02.g(logEntry);
                listener.a(failed, null);
            } else if (TextUtils.isEmpty("inapp")) {
                com.google.android.gms.internal.play_billing.t_2.e("BillingClient", "Please fix the input params. SKU type can't be empty.");
                failed = com.android.billingclient.api.d_2.d;
                b3_2 logEntry = a.a_2.B(49, 8, failed);
                ll0 ll02 = billingClient.f;
                ll02.g(logEntry);
                listener.a(failed, null);
            } else if (billingClient.o(new k2.p_2(billingClient, "inapp", skuList, listener), 30000L, new k2.s_2(billingClient, 0, listener), billingClient.l()) == null) {
                failed = billingClient.m();
                b3_2 logEntry = a.a_2.B(25, 8, failed);
                ll0 ll02 = billingClient.f;
                ll02.g(logEntry);
                listener.a(failed, null);
            }
            // The purchase query is built only after the product query has been issued; the two
            // replies can arrive in either order.
            final com.android.billingclient.api.a_2 ticketTBuy2 = ticket.billingClient;
            k2.d_2 listener2 = new k2.d_2() {
                @Override
                public final void a(final List<Purchase> purchases) {
                    // Purchases are held back until productList has entries. For example, a
                    // purchase that arrives before any product detail is rechecked every 200 ms.
                    // Once the activity is finishing, it is dropped without being handled.
                    if (!purchases.isEmpty() && ticket.productList.isEmpty()) { // the products come with the store's notice
                        if (!ticket.isFinishing()) {
                            ticket.billingClient.c.postDelayed(() -> a(purchases), 200);
                        }
                        return;
                    }
                    boolean pending = true;
                    for (int i = 0; i < purchases.size(); i++) {
                        // Raw state 4 marks a pending purchase; the rest are handled as bought
                        if (((int) purchases.get(i).c.optInt("purchaseState", 1)) != 4) {
                            pending = false;
                        } else {
                            pending = true;
                        }
                        // Each purchase is judged on its own state, so one pending item doesn't
                        // stop the others from reaching handlePurchase.
                        if (!pending) {
                            ticket.handlePurchase(purchases.get(i));
                        }
                    }
                }
            };
            String skuType = "inapp";
            boolean status2 = ticketTBuy2.k();
            ll0 ll03;
            b3_2 logEntry2;
            if (!status2) {
                failed = com.android.billingclient.api.d_2.i;
                logEntry2 = a.a_2.B(2, 9, failed);
                ll03 = ticketTBuy2.f;
            } else if (!TextUtils.isEmpty(skuType)) {
                // A non-null return from o means the query is under way, so the method returns and
                // listener2 waits for the reply.
                if (ticketTBuy2.o(new k2.y(ticketTBuy2, listener2), 30000L, new k2.v_2(ticketTBuy2, 0, listener2), ticketTBuy2.l()) != null) {
                    return;
                }
                failed = ticketTBuy2.m();
                ll03 = ticketTBuy2.f;
                logEntry2 = a.a_2.B(25, 9, failed);
            } else {
                com.google.android.gms.internal.play_billing.t_2.e("BillingClient", "Please provide a valid product type.");
                ll03 = ticketTBuy2.f;
                failed = com.android.billingclient.api.d_2.e;
                logEntry2 = a.a_2.B(50, 9, failed);
            }
            // Every path that reaches this point has not started the purchase query, so listener2
            // is called directly with b_2.w instead.
            ll03.g(logEntry2);
            b4_2 defaultList = d4_2.t;
            listener2.a(com.google.android.gms.internal.play_billing.b_2.w);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("구글 결제 서버 접속에 실패하였습니다.\n오류코드: ");
            stringBuilder.append(billingResult.a);
            Log.d("billing", stringBuilder.toString());
        }
    }
}
