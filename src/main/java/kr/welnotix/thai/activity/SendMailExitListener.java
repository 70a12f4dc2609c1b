/*
 * Dialog button from the chat's mail task. It clears all stored member data, closes the app
 * through MainThaiActivity.closeApp, and then finishes the chat activity.
 */
package kr.welnotix.thai.activity;

import android.content.DialogInterface;

import util.AppUtils;
import kr.welnotix.thai.MainThaiActivity;

public final class SendMailExitListener implements DialogInterface.OnClickListener {
    public final ChatTActivity.SendMailTask mailTask;

    public SendMailExitListener(ChatTActivity.SendMailTask task) {
        mailTask = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Logout clears the member store through the static ChatTActivity.instance.
        AppUtils.logout(ChatTActivity.instance);
        MainThaiActivity.closeApp();
        mailTask.chatActivity.finish();
    }
}
