/*
 * Dialog button handler that ends the session from the chat screen: it logs out through the shared
 * ChatTActivity instance, calls MainThaiActivity.closeApp, then finishes the activity that owns
 * the EditProfileTask.
 */
package kr.welnotix.thai.activity;

import android.content.DialogInterface;

import kr.welnotix.thai.MainThaiActivity;
import util.AppUtils;

public final class ChatExitClickListener implements DialogInterface.OnClickListener {
    public final ChatTActivity.EditProfileTask owner;

    public ChatExitClickListener(ChatTActivity.EditProfileTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        AppUtils.logout(ChatTActivity.instance);
        MainThaiActivity.closeApp();
        owner.owner.finish();
    }
}
