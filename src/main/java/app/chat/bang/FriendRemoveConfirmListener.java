/*
 * Second step of friend removal, reached from the confirm button of FriendRemoveClickListener's
 * dialog. It reads the fragment and the friend through that listener.
 */
package app.chat.bang;

import android.content.DialogInterface;

import util.AppUtils;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.NoOpDialogListener;

// Removes the friend once the user confirms
public final class FriendRemoveConfirmListener implements android.content.DialogInterface.OnClickListener {
    public final FriendRemoveClickListener clickListener;

    public FriendRemoveConfirmListener(FriendRemoveClickListener friendRemoveClickListener) {
        this.clickListener = friendRemoveClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The network is checked at confirm time; without it an information dialog appears and no
        // request is sent.
        if (AppUtils.isNetworkAvailable(this.clickListener.adapter.fragment.getActivity())) {
            // FriendExTask is an inner class, so it is created through the fragment instance; the
            // friend's user number becomes args[0].
            this.clickListener.adapter.fragment.new FriendExTask().execute(this.clickListener.friend.userSno);
        } else {
            new android.app.AlertDialog.Builder(this.clickListener.adapter.fragment.getActivity()).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
        }
    }
}
