/*
 * Dialog button handler that opens the TicketTBuy screen. The chat activity held by the given
 * send-message task serves as both the intent context and the launcher, and the button index is
 * ignored.
 */
package kr.welnotix.thai.activity;

import android.content.DialogInterface;
import android.content.Intent;

public final class ChatTicketClickListener implements DialogInterface.OnClickListener {
    private final ChatTActivity.SendMessageTask sendTask;

    public ChatTicketClickListener(ChatTActivity.SendMessageTask sendTask) {
        this.sendTask = sendTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.sendTask.chatActivity, TicketTBuy.class);
        this.sendTask.chatActivity.startActivity(intent);
    }
}
