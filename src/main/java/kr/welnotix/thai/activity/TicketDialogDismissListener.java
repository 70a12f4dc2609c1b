package kr.welnotix.thai.activity;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Closes and clears the purchase screen's progress dialog from a PurchaseResultTask dialog button;
 * nulling the field means a later press finds nothing to dismiss.
 */
public final class TicketDialogDismissListener implements android.content.DialogInterface.OnClickListener {

    public final TicketTBuy.PurchaseResultTask task;

    public TicketDialogDismissListener(TicketTBuy.PurchaseResultTask resultTask) {
        task = resultTask;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Dialog progressDialog = task.ticketActivity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the reference keeps any later check of progressDialog from finding a dialog
            // that is already closed.
            task.ticketActivity.progressDialog = null;
        }
    }
}
