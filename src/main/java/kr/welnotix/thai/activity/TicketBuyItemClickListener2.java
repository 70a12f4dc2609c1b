package kr.welnotix.thai.activity;

import android.view.View;

public final class TicketBuyItemClickListener2 implements View.OnClickListener {
    public final TicketTBuy buy;

    public TicketBuyItemClickListener2(TicketTBuy buy) {
        this.buy = buy;
    }

    @Override
    public void onClick(View view) {
        TicketTBuy.startPurchase(buy, buy.productList.get(1));
    }
}
