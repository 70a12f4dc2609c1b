/*
 * Watches the talk list scroll and starts the fragment's TalkPageLoader when the last row is
 * reached. The fragment's isLoading flag keeps a second load from starting while one is pending.
 * When offline it shows an alert and clears the flag once that alert is dismissed, so a later
 * scroll to the end can try again.
 */
package app.chat.bang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.AbsListView;

import util.AppUtils;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.NoOpDialogListener;

// Loads the next page through TalkPageLoader when the list is scrolled to the end
public final class MemberScrollLoadListener implements android.widget.AbsListView.OnScrollListener {
    public final TalkListFragment memberFragment;

    public MemberScrollLoadListener(TalkListFragment talkListFragment) {
        this.memberFragment = talkListFragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem > 0 means the list must have scrolled; for example 30 items with rows
        // 25 to 29 visible gives 25 + 5 == 30 and triggers a load.
        if (firstVisibleItem > 0 && firstVisibleItem + visibleItemCount == totalItemCount && !this.memberFragment.isLoading) {
            this.memberFragment.isLoading = true;
            if (AppUtils.isNetworkAvailable(this.memberFragment.getActivity())) {
                this.memberFragment.new TalkPageLoader().execute(new String[0]);
            } else {
                new AlertDialog.Builder(this.memberFragment.getActivity()).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, new NoOpDialogListener()).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialog) {
                        memberFragment.isLoading = false;
                    }
                }).show();
            }
        }
    }
}
