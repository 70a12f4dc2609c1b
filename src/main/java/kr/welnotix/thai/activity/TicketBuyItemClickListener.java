package kr.welnotix.thai.activity;

import android.view.View;

public final class TicketBuyItemClickListener implements View.OnClickListener {
    public final TicketTBuy buy;

    public TicketBuyItemClickListener(TicketTBuy buy) {
        this.buy = buy;
    }

    @Override
    public void onClick(View view) {
        TicketTBuy.startPurchase(buy, buy.productList.get(0));
    }
}
