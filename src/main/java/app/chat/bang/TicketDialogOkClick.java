package app.chat.bang;

import android.content.DialogInterface;
import android.content.Intent;

import kr.welnotix.thai.activity.TicketTBuy;

public final class TicketDialogOkClick implements DialogInterface.OnClickListener
{
    public final TalkListFragment.SendTalkTask task;

    public TicketDialogOkClick(TalkListFragment.SendTalkTask owner) {
        task = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(task.listFragment.getActivity(), TicketTBuy.class);
        task.listFragment.startActivity(intent);
    }
}
