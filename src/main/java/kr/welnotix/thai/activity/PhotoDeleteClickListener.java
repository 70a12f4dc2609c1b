/*
 * Asks for confirmation before deleting an item shown by AlbumNew.OpenPhotoAdapter, using the
 * photo_delete_ok message. On confirm, this listener is passed to PhotoDeleteConfirmClickListener,
 * which takes adapter and item from it to run the delete.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.view.View;

import kr.welnotix.thai.R;

public final class PhotoDeleteClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AlbumNew.instance);
        
        builder
        .setTitle(R.string.confirm)
        .setMessage(R.string.photo_delete_ok)
        .setPositiveButton(R.string.confirm, new PhotoDeleteConfirmClickListener(this))	
        .setNegativeButton(R.string.cancel, new NoOpDialogListener())
       	.show();        
    }
    /**
     * Read by the confirm listener to reach the activity and the item's sno.
     */
    public final AlbumNew.OpenPhotoAdapter adapter;
    public final model.AlbumItem item;
    public PhotoDeleteClickListener(AlbumNew.OpenPhotoAdapter adapter, model.AlbumItem item) {
    	this.adapter = adapter;
    	this.item = item;
    }
}
