package kr.welnotix.thai.activity;

import android.app.Dialog;
import android.content.DialogInterface;

public final class TicketDialogDismissListener implements android.content.DialogInterface.OnClickListener {

    public final TicketTBuy.TicketActivityHolder holder;

    public TicketDialogDismissListener(TicketTBuy.TicketActivityHolder ticketActivityHolder) {
        super();
        holder = ticketActivityHolder;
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
