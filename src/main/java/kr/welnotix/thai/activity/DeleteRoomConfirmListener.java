package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import kr.welnotix.thai.R;
import util.AppUtils;

// OK of the chat room's "leave room" question: deletes the room when online, else says there is no network.
public final class DeleteRoomConfirmListener implements DialogInterface.OnClickListener {
    public final ChatTActivity activity;

    public DeleteRoomConfirmListener(ChatTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (AppUtils.isNetworkAvailable(activity)) {
            activity.new DeleteRoomTask().execute(new String[0]);
        } else {
            new AlertDialog.Builder(activity).setTitle(R.string.infor).setMessage(R.string.internet)
                    .setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
        }
    }
}
