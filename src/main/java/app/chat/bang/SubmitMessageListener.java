/*
 * Validates the message typed for a friend. When the message is 1 to 200 characters long and the
 * network is available, it starts the fragment's SendTalkTask with the friend's userSno and the
 * text. An empty or overlong message shows an alert whose confirm button refocuses the input.
 * Being offline shows a network alert with a no-op button.
 */
package app.chat.bang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import app.ui.TextUtil;
import util.AppUtils;
import model.FriendInfo;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.NoOpDialogListener;

public final class SubmitMessageListener implements View.OnClickListener {
    public final TalkListFragment fragment;
    public final EditText messageInput;
    public final FriendInfo friend;

    public SubmitMessageListener(TalkListFragment fragment, EditText messageInput, FriendInfo friend) {
        this.fragment = fragment;
        this.messageInput = messageInput;
        this.friend = friend;
    }

    @Override
    public final void onClick(View view) {
        String message = TextUtil.getText(messageInput);
        // An empty message is rejected first, so the length-limit alert never shows for empty
        // input.
        if (message.length() == 0) {
            (new AlertDialog.Builder(fragment.getActivity())).setTitle(R.string.infor).setMessage(R.string.info_no_message).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int which) {
                    messageInput.requestFocus();
                }
            }).show();
            // Returning here keeps the send from running after the alert is shown.
            return;
        }

        // Exactly 200 characters passes. With 201, the alert shows the info_200 text plus the
        // current length, which is passed as an int here.
        if (message.length() > 200) {
            (new AlertDialog.Builder(TalkListFragment.appContext)).setTitle(R.string.infor).setMessage(fragment.getString(R.string.info_200) + " " + String.format(fragment.getString(R.string.now_length), message.length())).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int which) {
                    messageInput.requestFocus();
                }
            }).show();
            // Returning stops an overlong message from reaching the network check and the send.
            return;
        }

        if (AppUtils.isNetworkAvailable(fragment.getActivity())) {
            // Reached only with 1 to 200 characters. The task is created as an inner class bound
            // to this fragment instance.
            fragment.new SendTalkTask().execute(friend.userSno, message);
        } else {
            (new AlertDialog.Builder(fragment.getActivity())).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
        }
    }
}
