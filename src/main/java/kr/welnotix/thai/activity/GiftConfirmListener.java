/*
 * Confirms a gift from the chat screen by sending a fixed text together with the stored message
 * through SendMessageTask, then closes the activity's shared dialog if one is open.
 */
package kr.welnotix.thai.activity;

import android.app.Dialog;
import android.content.DialogInterface;

public final class GiftConfirmListener implements android.content.DialogInterface.OnClickListener {

    public final ChatTActivity chatActivity;

    public final String message;

    public GiftConfirmListener(ChatTActivity chatTActivity, String message) {
        chatActivity = chatTActivity;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The stored message goes in as the second argument and an empty string as the third.
        chatActivity.new SendMessageTask().execute(new String[]{"The gift has arrived.", message, ""});
        Dialog current = chatActivity.dialog;
        if (current != null) {
            current.dismiss();
        }
    }
}
