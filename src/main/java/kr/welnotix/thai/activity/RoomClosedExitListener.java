/*
 * Any press of this dialog button, built by the chat's polling task, sends the chat activity back
 * to the main screen through ChatTActivity.exitToMain.
 */
package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class RoomClosedExitListener implements DialogInterface.OnClickListener {
    private final ChatTActivity.PollMessagesTask chatHolder;

    public RoomClosedExitListener(ChatTActivity.PollMessagesTask chatHolder) {
        this.chatHolder = chatHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ChatTActivity.exitToMain(this.chatHolder.chatActivity);
    }
}
