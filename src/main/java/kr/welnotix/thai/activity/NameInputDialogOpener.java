/*
 * Replaces the chat screen's open dialog with a custom dialog that asks for a nickname. The
 * confirm button sends the EditText to NicknameCheckListener, and the cancel button uses
 * ChatCancelClickListener. The result is stored back in chatTActivity.dialog.
 */
package kr.welnotix.thai.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import helper.ParamBuilder;
import kr.welnotix.thai.R;
import app.ui.ChatCancelClickListener;

public final class NameInputDialogOpener implements android.content.DialogInterface.OnClickListener {

    public final ChatTActivity.SendMessageTask holder;

    public NameInputDialogOpener(ChatTActivity.SendMessageTask sendMessageTask) {
        holder = sendMessageTask;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatTActivity chatTActivity = holder.chatActivity;
        // Closing the existing dialog before reassigning chatTActivity.dialog avoids leaving an
        // unreachable dialog on screen.
        Dialog current = chatTActivity.dialog;
        if (current != null) {
            current.dismiss();
        }
        // The view is built from the static ChatTActivity.instance, and so is the Dialog below,
        // not from holder.chatActivity.
        View customView = (LinearLayout) View.inflate(ChatTActivity.instance, R.layout.custom_dialog_name, null);
        EditText nameInput = customView.findViewById(R.id.edtMessage);
        Button closeButton = customView.findViewById(R.id.bt_left);
        Button confirmButton = customView.findViewById(R.id.bt_right);
        closeButton.setOnClickListener(new ChatCancelClickListener(chatTActivity));
        confirmButton.setOnClickListener(new NicknameCheckListener(chatTActivity, nameInput));
        chatTActivity.dialog = new Dialog(ChatTActivity.instance);
        chatTActivity.dialog.setCancelable(true);
        // requestWindowFeature has to come before setContentView on Android, or the framework
        // rejects it.
        chatTActivity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ParamBuilder.setWindowBackground(Color.TRANSPARENT, chatTActivity.dialog.getWindow());
        chatTActivity.dialog.setContentView(customView);
        chatTActivity.dialog.show();
    }
}
