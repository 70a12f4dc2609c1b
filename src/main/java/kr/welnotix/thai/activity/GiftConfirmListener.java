package kr.welnotix.thai.activity;

import android.app.Dialog;
import android.content.DialogInterface;

public final class GiftConfirmListener implements android.content.DialogInterface.OnClickListener {

    public final ChatTActivity chatActivity;

    public final String message;

    public GiftConfirmListener(ChatTActivity chatTActivity, String message) {
        super();
        chatActivity = chatTActivity;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatTActivity chatActivity = this.chatActivity;
        String[] obtainResponse = new String[]{"The gift has arrived.", message, ""};
        chatActivity.new SendMessageTask().execute(obtainResponse);
        Dialog logoutDialog = chatActivity.dialog;
        if (logoutDialog != null) {
            logoutDialog.dismiss();
        }
    }
}
