package kr.welnotix.thai.activity;

import android.content.DialogInterface;
import android.content.Intent;

public final class ChatTicketClickListener implements DialogInterface.OnClickListener {
    private final ChatTActivity.SendMessageTask chatHolder;

    public ChatTicketClickListener(ChatTActivity.SendMessageTask chatHolder) {
        this.chatHolder = chatHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.chatHolder.chatActivity, TicketTBuy.class);
        this.chatHolder.chatActivity.startActivity(intent);
    }
}
