package app.chat.bang;

import android.content.DialogInterface;
import android.content.Intent;

import kr.welnotix.thai.activity.TicketTBuy;

// Opens the ticket-buy screen (used from TalkSendTask)
public final class OpenTicketBuyFromPurchaseListener implements android.content.DialogInterface.OnClickListener {
    public final FriendsFragment.TalkSendTask purchaseTask;

    public OpenTicketBuyFromPurchaseListener(FriendsFragment.TalkSendTask talkSendTask) {
        this.purchaseTask = talkSendTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.purchaseTask.fragment.startActivity(new Intent(this.purchaseTask.fragment.getActivity(), TicketTBuy.class));
    }
}
