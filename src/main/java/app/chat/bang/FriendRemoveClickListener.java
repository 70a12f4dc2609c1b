/*
 * Click handler for the exit button on a FriendsFragment row. It holds the adapter and the row's
 * FriendInfo so the confirm step can reach both.
 */
package app.chat.bang;

import android.view.View;

import model.FriendInfo;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.NoOpDialogListener;

// Asks for confirmation before removing a friend
public final class FriendRemoveClickListener implements android.view.View.OnClickListener {
    public final FriendsFragment.FriendListAdapter adapter;
    public final FriendInfo friend;

    public FriendRemoveClickListener(FriendsFragment.FriendListAdapter friendListAdapter, FriendInfo friendInfo) {
        this.adapter = friendListAdapter;
        this.friend = friendInfo;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is built on the adapter's fragment activity. Confirm hands this listener to
        // FriendRemoveConfirmListener, and cancel only closes the dialog.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this.adapter.fragment.getActivity());
        builder.setTitle(R.string.confirm);
        builder.setMessage(R.string.friend_ex);
        builder.setPositiveButton(R.string.confirm, new FriendRemoveConfirmListener(this)).setNegativeButton(R.string.cancel, new NoOpDialogListener());
        builder.show();
    }
}
