/*
 * Dialog button handler that empties the activity's nationFilter, then calls
 * SearchTac.refreshChecks on that same activity; the dialog and which arguments are ignored.
 */
package app.ui;

import android.content.DialogInterface;

import kr.welnotix.thai.activity.SearchTac;

public final class SearchClearListener implements DialogInterface.OnClickListener {
	public final SearchTac activity;

	public SearchClearListener(SearchTac activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.nationFilter = "";
		SearchTac.refreshChecks(this.activity);
	}
}
