package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.view.View;

import kr.welnotix.thai.R;
import util.AppUtils;

public final class TicketPurchase8ClickListener implements View.OnClickListener {
    private final TicketTBuy ticketBuy;

    public TicketPurchase8ClickListener(TicketTBuy ticketBuy) {
        this.ticketBuy = ticketBuy;
    }

    @Override
    public final void onClick(View view) {
        if (!AppUtils.getMemberString(TicketTBuy.instance, "user_sex").equals("F") && !this.ticketBuy.isUserPay) {
            AlertDialog.Builder builder = new AlertDialog.Builder(TicketTBuy.instance);
            builder.setTitle(R.string.infor);
            builder.setMessage(this.ticketBuy.getString(R.string.ticket_purchase_guide));
            builder.setPositiveButton(R.string.confirm, new TicketPurchase8GuideDismissListener());
            builder.show();
            return;
        }
        TicketTBuy.startPurchase(this.ticketBuy, (TicketTBuy.TicketItem) this.ticketBuy.productList.get(8));
    }
}
