package kr.welnotix.thai.activity;

import android.view.View;

public final class TicketBuyItemClickListener3 implements View.OnClickListener {
    public final TicketTBuy buy;

    public TicketBuyItemClickListener3(TicketTBuy buy) {
        this.buy = buy;
    }

    @Override
    public void onClick(View view) {
        TicketTBuy.startPurchase(buy, buy.productList.get(3));
    }
}
