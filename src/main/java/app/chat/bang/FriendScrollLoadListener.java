/*
 * Watches the friends list scroll and starts the fragment's FriendListTask once the last item
 * becomes visible, using the fragment's loading flag so that only one load is triggered per trip
 * to the end.
 */
package app.chat.bang;

import android.app.AlertDialog;
import android.widget.AbsListView;

import util.AppUtils;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.NoOpDialogListener;

// Loads the next page of friends when the list is scrolled to the end
public final class FriendScrollLoadListener implements android.widget.AbsListView.OnScrollListener {
    public final FriendsFragment friendFragment;

    public FriendScrollLoadListener(FriendsFragment friendsFragment) {
        this.friendFragment = friendsFragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 20 items, the first visible at 14 and 6 visible, 14 + 6 == 20 triggers a
        // load; firstVisibleItem > 0 keeps a list that fits on one screen from loading right away.
        if (firstVisibleItem > 0 && firstVisibleItem + visibleItemCount == totalItemCount && !this.friendFragment.loading) {
            // Set before the network check so that repeated onScroll calls during the same scroll
            // start no further tasks.
            this.friendFragment.loading = true;
            if (AppUtils.isNetworkAvailable(this.friendFragment.getActivity())) {
                this.friendFragment.new FriendListTask().execute(new String[0]);
            } else {
                new AlertDialog.Builder(this.friendFragment.getActivity()).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
            }
        }
    }
}
