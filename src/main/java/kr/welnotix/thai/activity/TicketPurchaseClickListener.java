package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.view.View;

import util.AppUtils;
import kr.welnotix.thai.R;

public final class TicketPurchaseClickListener implements View.OnClickListener {
    public final TicketTBuy buy;

    public TicketPurchaseClickListener(TicketTBuy buy) {
        this.buy = buy;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.getMemberString(TicketTBuy.instance, "user_sex").equals("F") && !buy.isUserPay) {
            AlertDialog.Builder adb = new AlertDialog.Builder(TicketTBuy.instance);
            adb.setTitle(R.string.infor);
            adb.setMessage(buy.getString(R.string.ticket_purchase_guide));
            adb.setPositiveButton(R.string.confirm, new TicketGuideOkListener());
            adb.show();
        } else {
            TicketTBuy.startPurchase(buy, buy.productList.get(5));
        }
    }
}
