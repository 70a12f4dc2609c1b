/*
 * Click handler that empties the activity's nationFilter, sets every nationSelected entry to
 * false, unchecks the matching row in the dialog's list view, then calls SearchTac.refreshChecks
 * on the activity.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import kr.welnotix.thai.activity.SearchTac;

public final class SearchSelectAllListener implements View.OnClickListener {
	public final SearchTac searchActivity;
	public final AlertDialog dialog;

	public SearchSelectAllListener(SearchTac searchActivity, AlertDialog dialog) {
		this.searchActivity = searchActivity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.searchActivity.nationFilter = "";

		// Each index i serves both the stored array and list row i, keeping the stored flags and
		// the visible checks in step.
		for (int i = 0; i < this.searchActivity.nationSelected.length; ++i) {
			this.searchActivity.nationSelected[i] = false;
			this.dialog.getListView().setItemChecked(i, false);
		}

		SearchTac.refreshChecks(this.searchActivity);
	}
}
