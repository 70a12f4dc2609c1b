package kr.welnotix.thai.activity;

import android.view.View;

public final class TicketOptionTwoClickListener implements android.view.View.OnClickListener {

    public final TicketTBuy ticket;

    public TicketOptionTwoClickListener(TicketTBuy ticketTBuy) {
        super();
        ticket = ticketTBuy;
    }

    @Override
    public final void onClick(View view) {
        TicketTBuy.startPurchase(ticket, ticket.productList.get(1));
    }
}
