/*
 * Dialog button handler that opens the TicketTBuy screen from the album screen held by the given
 * upload task; the button index is ignored.
 */
package kr.welnotix.thai.activity;

import android.content.DialogInterface;
import android.content.Intent;

public final class AlbumTicketClickListener implements DialogInterface.OnClickListener {
    private final AlbumNew.UploadPhotoTask uploadTask;

    public AlbumTicketClickListener(AlbumNew.UploadPhotoTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The intent context is the static AlbumNew.instance, but the launch goes through the
        // task's albumNew.
        Intent intent = new Intent(AlbumNew.instance, TicketTBuy.class);
        this.uploadTask.albumNew.startActivity(intent);
    }
}
