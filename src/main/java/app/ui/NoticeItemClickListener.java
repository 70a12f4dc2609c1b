/*
 * Opens a notice in NoticeTWeb when a list row is tapped. The row item's id goes in the wr_id
 * extra and the activity's boTable goes in bo_table.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.NoticeItem;
import kr.welnotix.thai.activity.NoticeTActivity;
import kr.welnotix.thai.activity.NoticeTWeb;

public final class NoticeItemClickListener implements AdapterView.OnItemClickListener {

	public final NoticeTActivity activity;

	public NoticeItemClickListener(NoticeTActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The adapter must hold NoticeItem objects; any other item type makes this cast throw
		// ClassCastException.
		NoticeItem item = (NoticeItem) parent.getAdapter().getItem(position);
		NoticeTActivity notice = this.activity;
		Intent intent = new Intent(notice, NoticeTWeb.class);
		intent.putExtra("wr_id", item.id);
		intent.putExtra("bo_table", notice.boTable);
		notice.startActivity(intent);
	}
}
