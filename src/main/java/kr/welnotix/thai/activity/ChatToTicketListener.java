package kr.welnotix.thai.activity;

import android.content.DialogInterface;
import android.content.Intent;

public final class ChatToTicketListener implements android.content.DialogInterface.OnClickListener {

    public final ChatTActivity.SendMessageTask holder;

    public ChatToTicketListener(ChatTActivity.SendMessageTask sendMessageTask) {
        super();
        holder = sendMessageTask;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatTActivity.SendMessageTask logoutTask = holder;
        Intent intent = new Intent(logoutTask.chatActivity, TicketTBuy.class);
        logoutTask.chatActivity.startActivity(intent);
    }
}
