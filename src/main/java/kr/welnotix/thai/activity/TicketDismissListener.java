package kr.welnotix.thai.activity;

import android.app.Dialog;
import android.content.DialogInterface;

public final class TicketDismissListener implements android.content.DialogInterface.OnClickListener {

    public final TicketTBuy.TicketDialogHolder holder;

    public TicketDismissListener(TicketTBuy.TicketDialogHolder ticketDialogHolder) {
        super();
        holder = ticketDialogHolder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Dialog ticketDialog = holder.ticketActivity.progressDialog;
        if (ticketDialog != null) {
            ticketDialog.dismiss();
            holder.ticketActivity.progressDialog = null;
        }
    }
}
