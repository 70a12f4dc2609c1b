/*
 * Second step of logout, run when the confirm button of the logout dialog is pressed. It checks
 * connectivity on the activity held by the LogoutClickListener that created it. If the network is
 * available it starts a new LogoutTask on that activity; otherwise it shows a dialog with the
 * R.string.internet message and sends nothing.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import kr.welnotix.thai.R;
import util.AppUtils;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {

    public final LogoutClickListener clickListener;

    public LogoutConfirmListener(LogoutClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean networkOk = AppUtils.isNetworkAvailable(clickListener.activity);
        ConfigTActivity activity = clickListener.activity;
        if (networkOk) {
            activity.new LogoutTask().execute(new String[0]);

        } else {
            (new AlertDialog.Builder(activity)).setTitle(R.string.infor)
                    .setMessage(R.string.internet)
                    .setPositiveButton(R.string.confirm,
                            new NoOpDialogListener()).show();
        }
    }
}
