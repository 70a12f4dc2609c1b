package app.ui;

import android.content.DialogInterface;

import kr.welnotix.thai.activity.TicketTBuy;

public final class TicketFinishListener implements DialogInterface.OnClickListener {
	public final TicketTBuy activity;

	public TicketFinishListener(TicketTBuy activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
