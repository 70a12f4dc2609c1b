/*
 * Validates the talk message from the dialog input. It then starts the fragment's SendTalkTask for
 * the stored userSno, or shows an alert.
 */
package app.chat.bang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import app.ui.TextUtil;
import util.AppUtils;
import kr.welnotix.thai.R;

// Send button of TalkThumbFragment's talk dialog: checks the message, then starts SendTalkTask
public final class SendTalkClickListener implements View.OnClickListener {
    public final TalkThumbFragment fragment;
    public final EditText messageInput;
    public final String userSno;

    public SendTalkClickListener(TalkThumbFragment fragment, EditText messageInput, String userSno) {
        this.fragment = fragment;
        this.messageInput = messageInput;
        this.userSno = userSno;
    }

    @Override
    public final void onClick(View view) {
        String message = TextUtil.getText(messageInput);
        // Shared by both validation alerts, so confirming either one puts the cursor back in the
        // message box.
        DialogInterface.OnClickListener refocus = new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int which) {
                messageInput.requestFocus();
            }
        };
        // An empty result from TextUtil.getText counts as no message.
        if (message.length() == 0) {
            new AlertDialog.Builder(TalkThumbFragment.activity).setTitle(R.string.infor).setMessage(R.string.info_no_message).setPositiveButton(R.string.confirm, refocus).show();
        } else if (message.length() > 200) {
            new AlertDialog.Builder(TalkThumbFragment.activity).setTitle(R.string.infor)
                    .setMessage(TalkThumbFragment.activity.getString(R.string.info_200) + " " + String.format(TalkThumbFragment.activity.getString(R.string.now_length), message.length()))
                    .setPositiveButton(R.string.confirm, refocus).show();
        } else if (AppUtils.isNetworkAvailable(TalkThumbFragment.activity)) {
            // The task takes the target's userSno first, then the message.
            fragment.new SendTalkTask().execute(userSno, message);
        } else {
            // With a null listener the confirm button only closes the alert and does not refocus
            // the input.
            new AlertDialog.Builder(TalkThumbFragment.activity).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, null).show();
        }
    }
}
