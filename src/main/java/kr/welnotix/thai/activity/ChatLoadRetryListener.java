/*
 * Dialog button that retries loading the chat. With a network, it starts a new LoadChatTask on the
 * chat activity with no arguments. Without one, it shows the no-internet message.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import kr.welnotix.thai.R;
import util.AppUtils;

public final class ChatLoadRetryListener implements android.content.DialogInterface.OnClickListener {

    public final ChatTActivity chatActivity;

    public ChatLoadRetryListener(ChatTActivity chatTActivity) {
        chatActivity = chatTActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (AppUtils.isNetworkAvailable(chatActivity)) {
            // An empty String array is passed, so the task gets no parameters.
            chatActivity.new LoadChatTask().execute(new String[0]);
        } else {
            // Unlike the other no-internet notices, this one has no title.
            new AlertDialog
                    .Builder(chatActivity).setMessage(R.string.internet)
                    .setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
        }
    }
}
