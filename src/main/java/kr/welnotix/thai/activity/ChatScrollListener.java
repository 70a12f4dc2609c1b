/*
 * Loads older chat history when the list is scrolled to its first row, and guards with
 * ChatTActivity.pageLoading so that the repeated scroll events at the top start only one
 * LoadPageTask at a time.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.widget.AbsListView;

import kr.welnotix.thai.R;
import util.AppUtils;

public final class ChatScrollListener implements android.widget.AbsListView.OnScrollListener {

    public final ChatTActivity chatActivity;

    public ChatScrollListener(ChatTActivity chatTActivity) {
        chatActivity = chatTActivity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Reaching the top of the list loads the previous page once
        if (firstVisibleItem == 0) {
            if (! chatActivity.pageLoading) {
                if (AppUtils.isNetworkAvailable(chatActivity)) {
                    chatActivity.pageLoading = true;
                    // Records how many rows the list held when the request was made.
                    chatActivity.scrollAdjust = totalItemCount;
                    chatActivity.new LoadPageTask().execute(new String[0]);
                } else {
                    // Without a network, the user only gets a notice, and pageLoading stays false
                    // so the next scroll to the top tries again.
                    new AlertDialog.Builder(chatActivity).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
                }
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
