/*
 * Carries out a confirmed delete for AuthDeleteClickListener. With a network connection it starts
 * the activity's inner DeletePhotoTask with the item's sno. Without one it only shows an info
 * dialog with the internet message.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import kr.welnotix.thai.R;

public final class AuthDeleteConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
    	
        // whichButton is not checked because AuthDeleteClickListener attaches this listener only
        // as the positive button.
        if (util.AppUtils.isNetworkAvailable(clickListener.adapter.activity)) { 
	    	clickListener.adapter.activity.new DeletePhotoTask().execute(clickListener.item.sno);
        } else {
       	   new AlertDialog.Builder(clickListener.adapter.activity)
           .setTitle(R.string.infor)
           .setMessage(R.string.internet)
           .setPositiveButton(R.string.confirm, new NoOpDialogListener())
          	.show();
        }
    }

    public final AuthDeleteClickListener clickListener;
    public AuthDeleteConfirmListener(AuthDeleteClickListener clickListener) { 
    	this.clickListener = clickListener; 
    }
}
