/*
 * Dialog button handler that opens a store page in another app and then finishes the start
 * activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kr.welnotix.thai.activity.StartTActivity;

public final class MarketLinkListener implements DialogInterface.OnClickListener {
	public final StartTActivity.InitTask owner;

	public MarketLinkListener(StartTActivity.InitTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent("android.intent.action.VIEW");
		StartTActivity activity = owner.outer;
		Uri uri;

		// Without a market or web link, open the app's own store page
		if (!activity.storeUrl.contains("market://") && !activity.storeUrl.contains("http://") && !activity.storeUrl.contains("https://")) {
			uri = Uri.parse("market://details?id=" + activity.getPackageName());
		} else {
			uri = Uri.parse(activity.storeUrl);
		}

		intent.setData(uri);
		activity.startActivity(intent);
		// Because the activity finishes right after launching the store, going back from the store
		// does not return to this screen.
		activity.finish();
	}
}
