/*
 * Moves the chat message list to its last row: setSelection jumps there at once and
 * smoothScrollToPosition then animates to the same row.
 */
package app.ui;

import android.widget.ListView;

import kr.welnotix.thai.activity.ChatTActivity;

public final class ChatScrollRunnable implements Runnable {
	public final ChatTActivity activity;

	public ChatScrollRunnable(ChatTActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ListView list = this.activity.messageList;
		// With 10 messages, both calls target index 9.
		list.setSelection(list.getCount() - 1);
		list = this.activity.messageList;
		list.smoothScrollToPosition(list.getCount() - 1);
	}
}
