package kr.welnotix.thai.activity;

import android.view.View;

public final class TicketOptionOneClickListener implements android.view.View.OnClickListener {

    public final TicketTBuy ticket;

    public TicketOptionOneClickListener(TicketTBuy ticketTBuy) {
        super();
        ticket = ticketTBuy;
    }

    @Override
    public final void onClick(View view) {
        TicketTBuy.startPurchase(ticket, ticket.productList.get(0));
    }
}
