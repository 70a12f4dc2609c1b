package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class TicketGuideOkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
