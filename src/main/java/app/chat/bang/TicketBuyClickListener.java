package app.chat.bang;

import android.content.DialogInterface;
import android.content.Intent;

import kr.welnotix.thai.activity.TicketTBuy;

/**
 * Dialog button handler that opens the TicketTBuy activity from the fragment that the SendTalkTask
 * holds.
 */
public final class TicketBuyClickListener implements DialogInterface.OnClickListener {
	public final TalkListFragment.SendTalkTask owner;
	
	public TicketBuyClickListener(TalkListFragment.SendTalkTask owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The button index is ignored, so any button bound to this handler opens the same screen.
		Intent intTicketBuy = new Intent(this.owner.listFragment.getActivity(), TicketTBuy.class);
		this.owner.listFragment.startActivity(intTicketBuy);
	}
}
