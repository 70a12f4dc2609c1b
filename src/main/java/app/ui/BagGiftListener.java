package app.ui;

import android.view.View;

import kr.welnotix.thai.activity.ChatTActivity;

// Gift menu item of the chat room: asks to send the BAG gift.
public final class BagGiftListener implements View.OnClickListener {
	public final ChatTActivity activity;

	public BagGiftListener(ChatTActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ChatTActivity.askGift(this.activity, "BAG");
	}
}
