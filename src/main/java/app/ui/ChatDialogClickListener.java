/*
 * Dialog button handler that calls ChatTActivity.exitToMain for its activity, whichever button
 * index is passed.
 */
package app.ui;

import android.content.DialogInterface;

import kr.welnotix.thai.activity.ChatTActivity;

public final class ChatDialogClickListener implements DialogInterface.OnClickListener {
	public final ChatTActivity activity;

	public ChatDialogClickListener(ChatTActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ChatTActivity.exitToMain(this.activity);
	}
}
