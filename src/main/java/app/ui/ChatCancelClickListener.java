package app.ui;

import android.view.View;

import kr.welnotix.thai.activity.ChatTActivity;

// Cancel button of the chat's dialogs opened by NameInputDialogOpener and MailInputDialogOpener: closes the dialog.
public final class ChatCancelClickListener implements View.OnClickListener {
	public final ChatTActivity activity;

	public ChatCancelClickListener(ChatTActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (this.activity.dialog != null) {
			this.activity.dialog.dismiss();
		}
	}
}
