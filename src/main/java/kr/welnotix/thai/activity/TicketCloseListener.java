/*
 * Closes the ticket purchase screen when its dialog button is pressed, reaching the activity
 * through the PurchaseResultTask it was created with.
 */
package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class TicketCloseListener implements android.content.DialogInterface.OnClickListener {

    public final TicketTBuy.PurchaseResultTask task;

    public TicketCloseListener(TicketTBuy.PurchaseResultTask resultTask) {
        task = resultTask;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        task.ticketActivity.finish();
    }
}
