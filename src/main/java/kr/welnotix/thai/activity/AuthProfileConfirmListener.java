/*
 * Handles the dialog button that follows an AuthProfileClickListener. If a network is up, it runs
 * the adapter activity's ChangePhotoTask with "profile", the item's sno and "1". If not, it shows
 * the no-internet alert.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import kr.welnotix.thai.R;

public final class AuthProfileConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        
         // Connectivity is checked on every press, so a connection lost while the dialog was open
         // is caught here.
         if (util.AppUtils.isNetworkAvailable(clickListener.adapter.activity)) {
 	        clickListener.adapter.activity.new ChangePhotoTask().execute("profile",  clickListener.item.sno, "1");
         } else {
        	// The alert's only button closes it; the photo change is not retried.
        	new AlertDialog.Builder(clickListener.adapter.activity)
            .setTitle(R.string.infor)
            .setMessage(R.string.internet)
            .setPositiveButton(R.string.confirm, new NoOpDialogListener())
           	.show();
         }
         
    }

    public final AuthProfileClickListener clickListener;
    public AuthProfileConfirmListener(AuthProfileClickListener clickListener) { this.clickListener = clickListener; }
}
