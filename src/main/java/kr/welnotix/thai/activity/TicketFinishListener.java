package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class TicketFinishListener implements android.content.DialogInterface.OnClickListener {

    public final TicketTBuy.TicketActivityHolder holder;

    public TicketFinishListener(TicketTBuy.TicketActivityHolder ticketActivityHolder) {
        super();
        holder = ticketActivityHolder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        holder.ticketActivity.finish();
    }
}
