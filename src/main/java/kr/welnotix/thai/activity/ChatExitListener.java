/*
 * Logs the user out, closes the main app screen and finishes the holder's activity when the user
 * confirms the chat-exit dialog.
 */
package kr.welnotix.thai.activity;

import android.content.DialogInterface;

import kr.welnotix.thai.MainThaiActivity;

import util.AppUtils;

public final class ChatExitListener implements DialogInterface.OnClickListener {

    /**
     * Gives onClick access to the activity that has to be finished.
     */
    public final ChatTActivity.LoadChatTask holder;

    public ChatExitListener(ChatTActivity.LoadChatTask holder) {
        this.holder = holder;
    }

    public void onClick(DialogInterface dialog, int which) {
        AppUtils.logout(ChatTActivity.instance);
        MainThaiActivity.closeApp();
        this.holder.activity.finish();
    }
}
