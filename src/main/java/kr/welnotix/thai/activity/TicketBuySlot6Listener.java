/*
 * Click handler for the ticket at index 6 of the product list, which is bought directly only under
 * the rule below.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.view.View;

import util.AppUtils;

import kr.welnotix.thai.R;

public final class TicketBuySlot6Listener implements View.OnClickListener {
    public final TicketTBuy ticketActivity;

    public TicketBuySlot6Listener(TicketTBuy ticketActivity) {
        this.ticketActivity = ticketActivity;
    }

    @Override
    public final void onClick(View view) {
        // female users and users already allowed to buy go straight to the ticket; others see the guide first
        if (AppUtils.getMemberString(TicketTBuy.instance, "user_sex").equals("F") || ticketActivity.isUserPay) {
            // getMemberString returns "" for an unset user_sex, so the equals call never meets
            // null.
            TicketTBuy.startPurchase(ticketActivity, ticketActivity.productList.get(6));
        } else {
            // The guide is built on the static TicketTBuy.instance, not on ticketActivity.
            AlertDialog.Builder builder = new AlertDialog.Builder(TicketTBuy.instance);
            builder.setTitle(R.string.infor);
            // Showing the guide does not start the purchase; a new tap with the same member values
            // gives the same guide.
            builder.setMessage(ticketActivity.getString(R.string.ticket_purchase_guide));
            builder.setPositiveButton(R.string.confirm, new NoOpDialogListener());
            builder.show();
        }
    }
}
