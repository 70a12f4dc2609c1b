/*
 * Loads the next page of notices once a scroll reaches the last row. It marks the activity as
 * loading, then starts a NoticeLoadTask, or shows a notice dialog when there is no network. For
 * example, first 10 + visible 5 == total 15 matches, and firstVisibleItem > 0 skips a list whose
 * rows all fit on screen.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.AbsListView;

import util.AppUtils;
import kr.welnotix.thai.R;

public final class NoticeListScrollListener implements AbsListView.OnScrollListener {
    public final NoticeTActivity noticeActivity;

    public NoticeListScrollListener(NoticeTActivity activity) {
        noticeActivity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page once the end of the list is reached
        if (firstVisibleItem > 0 && totalItemCount == firstVisibleItem + visibleItemCount && !noticeActivity.loading) {
            // Set before branching so that further onScroll calls at the end are ignored while a
            // load is pending.
            noticeActivity.loading = true;
            if (AppUtils.isNetworkAvailable(noticeActivity)) {
                noticeActivity.new NoticeLoadTask().execute(new String[0]);
            } else {
                new AlertDialog.Builder(noticeActivity).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, new NoOpDialogListener()).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialog) {
                        // Offline case: the flag is cleared only on dismiss, so scrolling to the
                        // end again retries.
                        noticeActivity.loading = false;
                    }
                }).show();
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
