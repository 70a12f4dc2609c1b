package app.ui;

import android.view.View;

import kr.welnotix.thai.activity.ChatTActivity;

/**
 * Click handler that calls ChatTActivity.askGift with the fixed key "EARRING"; the clicked view is
 * ignored.
 */
public final class ChatEarringClickListener implements View.OnClickListener {
	public final ChatTActivity activity;

	public ChatEarringClickListener(ChatTActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ChatTActivity.askGift(this.activity, "EARRING");
	}
}
