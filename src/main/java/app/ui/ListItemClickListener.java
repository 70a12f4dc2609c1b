package app.ui;

import android.view.View;
import android.widget.AdapterView;

// Item click of the inquiry list: the rows open and close themselves (ToggleDetailListener), so nothing to do here.
public final class ListItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
