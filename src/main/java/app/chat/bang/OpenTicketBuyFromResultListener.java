package app.chat.bang;

import android.content.DialogInterface;
import android.content.Intent;

import kr.welnotix.thai.activity.TicketTBuy;

// Opens the ticket-buy screen (used from SendTalkTask)
public final class OpenTicketBuyFromResultListener implements android.content.DialogInterface.OnClickListener {
    public final TalkThumbFragment.SendTalkTask resultHandler;

    public OpenTicketBuyFromResultListener(TalkThumbFragment.SendTalkTask sendTalkTask) {
        this.resultHandler = sendTalkTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.resultHandler.fragment.startActivity(new Intent(this.resultHandler.fragment.getActivity(), TicketTBuy.class));
    }
}
