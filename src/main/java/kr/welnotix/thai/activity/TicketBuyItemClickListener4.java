package kr.welnotix.thai.activity;

import android.view.View;

public final class TicketBuyItemClickListener4 implements View.OnClickListener {
    public final TicketTBuy buy;

    public TicketBuyItemClickListener4(TicketTBuy buy) {
        this.buy = buy;
    }

    @Override
    public void onClick(View view) {
        TicketTBuy.startPurchase(buy, buy.productList.get(4));
    }
}
