/*
 * Loads more of the block list when the user scrolls to its last row, by running the fragment's
 * BlockListTask. The fragment's loading flag is shared with this listener and guards against
 * starting a second load while one is pending. onScroll fires many times during a single scroll.
 * When there is no network, an alert is shown and the flag is cleared only when that alert is
 * dismissed.
 */
package app.chat.bang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.AbsListView;

import util.AppUtils;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.NoOpDialogListener;

public final class ScrollLoadMoreListener implements AbsListView.OnScrollListener {

    public final BlockListFragment fragment;

    public ScrollLoadMoreListener(BlockListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only row positions matter here, so changes in scroll state are ignored.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // reload once the last row comes into view
        if (firstVisibleItem > 0 && (firstVisibleItem + visibleItemCount) == totalItemCount) {

            if (this.fragment.loading == false) {

                // The flag is set before the network check so that later onScroll calls cannot
                // stack more tasks or alerts.
                this.fragment.loading = true;

                if (AppUtils.isNetworkAvailable(this.fragment.getActivity())) {
                    this.fragment.new BlockListTask().execute();
                }
                else {
                    new AlertDialog.Builder(this.fragment.getActivity())
                            .setTitle(R.string.infor)
                            .setMessage(R.string.internet)
                            .setPositiveButton(R.string.confirm, new NoOpDialogListener())
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Clearing the flag on dismiss lets the next scroll to the
                                    // bottom try again.
                                    fragment.loading = false;
                                }
                            })
                            .show();
                }
            }
        }
    }
}
