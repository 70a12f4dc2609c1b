package kr.welnotix.thai.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class TicketLinkClickListener implements View.OnClickListener {
    public final TicketTBuy.BillNoticeTask owner;

    public TicketLinkClickListener(TicketTBuy.BillNoticeTask ownerRef) {
        this.owner = ownerRef;
    }

    @Override
    public void onClick(View view) {
        Intent goIntent = null;
        TicketTBuy buy = owner.owner;
        if (buy.linkUrl.contains("http://") || buy.linkUrl.contains("https://")) {
            goIntent = new Intent(buy, WebTContents.class);
            goIntent.putExtra("goTitle", buy.title);
            goIntent.putExtra("goUrl", buy.linkUrl);
        } else if (buy.linkUrl.contains("market://")) {
            goIntent = new Intent("android.intent.action.VIEW");
            goIntent.setData(Uri.parse(buy.linkUrl));
        } else {
            // Anything else is treated as an activity class name
            try {
                Class<?> cls = Class.forName(buy.linkUrl);
                goIntent = new Intent(TicketTBuy.instance, cls);
                buy.startActivity(goIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The return skips the final startActivity, which would otherwise launch a second time
            // or, after a failed class lookup, receive a null intent.
            return;
        }

        buy.startActivity(goIntent);
    }
}
