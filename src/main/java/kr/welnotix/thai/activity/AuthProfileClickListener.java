/*
 * Handles a click on a profile photo in AlbumNew.AuthPhotoAdapter using the item's ok and first
 * flags. If ok is not "Y", it shows the s111 notice. If ok is "Y" and first is "1", it shows the
 * s112 notice. Otherwise a confirm dialog passes this listener to AuthProfileConfirmListener,
 * which reads adapter and item from it. Cancel uses NoOpDialogListener.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.view.View;

import kr.welnotix.thai.R;

public final class AuthProfileClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        if (!item.ok.equals("Y")) {
   		   new AlertDialog.Builder(adapter.activity)
    	       .setTitle(R.string.infor)
    	       .setMessage(R.string.s111)
    	       .setPositiveButton(R.string.confirm, new NoOpDialogListener())
    	       .show();
        } else {
  	    	// Example: ok "Y" with first "0" reaches the confirm dialog, while ok "Y" with first
  	    	// "1" gets only the s112 notice.
  	    	if (!item.first.equals("1")) {
  	    		AlertDialog.Builder builder = new AlertDialog.Builder(AlbumNew.instance);
 	            builder
 	            .setTitle(R.string.confirm)
 	            .setMessage(R.string.photo_sel_main)
 	            .setPositiveButton(R.string.confirm, new AuthProfileConfirmListener(this))	
 	            .setNegativeButton(R.string.cancel, new NoOpDialogListener())
 	           	.show();
            	} else {
   	    		new AlertDialog.Builder(adapter.activity)
 	           	.setTitle(R.string.infor)
	            .setMessage(R.string.s112)
	            .setPositiveButton(R.string.confirm, new NoOpDialogListener())
 	           	.show();
            	}

        }
    }

    public final AlbumNew.AuthPhotoAdapter adapter;
    public final model.AlbumItem item;
    public AuthProfileClickListener(AlbumNew.AuthPhotoAdapter adapter, model.AlbumItem item) {
    	this.adapter = adapter;
    	this.item = item;
    }
}
