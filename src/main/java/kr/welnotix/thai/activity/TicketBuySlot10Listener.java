/*
 * Click handler for the product at index 10 of the TicketTBuy product list. It starts the purchase
 * only when the stored user_sex is "F" or the screen's isUserPay flag is set.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.view.View;

import util.AppUtils;
import kr.welnotix.thai.R;

public final class TicketBuySlot10Listener implements View.OnClickListener {
    public final TicketTBuy ticketBuy;

    public TicketBuySlot10Listener(TicketTBuy buy) {
        ticketBuy = buy;
    }

    @Override
    public final void onClick(View view) {
        // For example, user_sex "M" with isUserPay false gets the purchase guide dialog, whose
        // confirm button does nothing further.
        if (AppUtils.getMemberString(TicketTBuy.instance, "user_sex").equals("F") || ticketBuy.isUserPay) {
            TicketTBuy.startPurchase(ticketBuy, ticketBuy.productList.get(10));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(TicketTBuy.instance);
            builder.setTitle(R.string.infor);
            builder.setMessage(ticketBuy.getString(R.string.ticket_purchase_guide));
            builder.setPositiveButton(R.string.confirm, new NoOpDialogListener());
            builder.show();
        }
    }
}
