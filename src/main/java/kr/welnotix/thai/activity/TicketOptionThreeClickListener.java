package kr.welnotix.thai.activity;

import android.view.View;

public final class TicketOptionThreeClickListener implements android.view.View.OnClickListener {

    public final TicketTBuy ticket;

    public TicketOptionThreeClickListener(TicketTBuy ticketTBuy) {
        super();
        ticket = ticketTBuy;
    }

    @Override
    public final void onClick(View view) {
        TicketTBuy.selectTicket(ticket, ticket.ticketItems.get(2));
    }
}
