/*
 * Runs when the user confirms photo deletion: it hides the chat screen's photo layout and drops
 * the selected bitmap, reaching ChatTActivity through the DeletePhotoClickListener that created
 * it.
 */
package kr.welnotix.thai.activity;

import android.content.DialogInterface;
import android.view.View;

public final class ConfirmDeletePhotoListener implements DialogInterface.OnClickListener {

    public final DeletePhotoClickListener clickListener;

    public ConfirmDeletePhotoListener(DeletePhotoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        clickListener.activity.photoLayout.setVisibility(View.GONE);
        clickListener.activity.selectedBitmap = null;
    }
}
