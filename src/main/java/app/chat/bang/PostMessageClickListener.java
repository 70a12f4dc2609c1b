/*
 * Handles the send button of a message form in FriendsFragment. The text must be non-empty and at
 * most 200 characters; otherwise an alert is shown that returns focus to the input when confirmed.
 * With a network connection, the fragment's TalkSendTask then starts with the target id and the
 * text.
 */
package app.chat.bang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import util.AppUtils;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.NoOpDialogListener;

// Validates the message input, then starts TalkSendTask
public final class PostMessageClickListener implements android.view.View.OnClickListener {
    public final FriendsFragment friendFragment;
    public final EditText messageInput;
    public final String targetId;

    public PostMessageClickListener(FriendsFragment friendsFragment, EditText editText, String targetId) {
        this.friendFragment = friendsFragment;
        this.messageInput = editText;
        this.targetId = targetId;
    }

    @Override
    public final void onClick(View view) {
        String messageText = app.ui.TextUtil.getText(this.messageInput);

        if (messageText.length() == 0) {
            new AlertDialog.Builder(this.friendFragment.getActivity())
                    .setTitle(R.string.infor)
                    .setMessage(R.string.info_no_message)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            messageInput.requestFocus();
                        }
                    }).show();
            return;
        }

        // Example: 201 characters fails, and the alert joins the info_200 text with now_length
        // formatted as 201; exactly 200 passes.
        if (messageText.length() > 200) {
            new AlertDialog.Builder(FriendsFragment.hostActivity)
                    .setTitle(R.string.infor)
                    .setMessage(friendFragment.getString(R.string.info_200) + " " + String.format(friendFragment.getString(R.string.now_length), messageText.length()))
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            messageInput.requestFocus();
                        }
                    }).show();
            return;
        }

        if (AppUtils.isNetworkAvailable(this.friendFragment.getActivity())) {
            // Arguments go in the order target id, then message text.
            this.friendFragment.new TalkSendTask().execute(targetId, messageText);
        } else {
            // When offline only an alert is shown and nothing is queued, so the user has to press
            // send again.
            new AlertDialog.Builder(this.friendFragment.getActivity()).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
        }
    }
}
