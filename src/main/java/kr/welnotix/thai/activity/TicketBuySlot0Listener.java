/*
 * Click handler that starts the purchase of the product at index 0 of the TicketTBuy product list,
 * with no sex or payment check.
 */
package kr.welnotix.thai.activity;

import android.view.View;

public final class TicketBuySlot0Listener implements View.OnClickListener {
    public final TicketTBuy ticketBuy;

    public TicketBuySlot0Listener(TicketTBuy buy) {
        ticketBuy = buy;
    }

    @Override
    public final void onClick(View v) {
        TicketTBuy.startPurchase(ticketBuy, ticketBuy.productList.get(0));
    }
}
