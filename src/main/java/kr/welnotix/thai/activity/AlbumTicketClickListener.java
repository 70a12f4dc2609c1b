package kr.welnotix.thai.activity;

import android.content.DialogInterface;
import android.content.Intent;

public final class AlbumTicketClickListener implements DialogInterface.OnClickListener {
    private final AlbumNew.UploadPhotoTask albumHolder;

    public AlbumTicketClickListener(AlbumNew.UploadPhotoTask albumHolder) {
        this.albumHolder = albumHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(AlbumNew.instance, TicketTBuy.class);
        this.albumHolder.albumNew.startActivity(intent);
    }
}
