/*
 * Starts buying the product at index 4 of the product list, with nothing checked before.
 */
package kr.welnotix.thai.activity;

import android.view.View;

public final class TicketBuySlot4DirectListener implements View.OnClickListener {
    public final TicketTBuy buy;

    public TicketBuySlot4DirectListener(TicketTBuy buy) {
        this.buy = buy;
    }

    @Override
    public void onClick(View view) {
        TicketTBuy.startPurchase(buy, buy.productList.get(4));
    }
}
