/*
 * Closes and clears the purchase screen's progress dialog from a PurchaseOrderTask dialog button,
 * doing nothing if it is already gone.
 */
package kr.welnotix.thai.activity;

import android.app.Dialog;
import android.content.DialogInterface;

public final class TicketDismissListener implements android.content.DialogInterface.OnClickListener {

    public final TicketTBuy.PurchaseOrderTask task;

    public TicketDismissListener(TicketTBuy.PurchaseOrderTask orderTask) {
        task = orderTask;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Dialog progressDialog = task.ticketActivity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Set to null after dismissing, so a second press or another listener skips the
            // dismiss.
            task.ticketActivity.progressDialog = null;
        }
    }
}
