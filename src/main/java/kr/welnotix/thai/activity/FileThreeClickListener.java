/*
 * Opens PhotoTActivity for a reply row's third attachment, passing the item's file3 URL as
 * "image_url" and launching through the static CustomerReply.instance, which must already be set.
 */
package kr.welnotix.thai.activity;

import android.content.Intent;
import android.view.View;

import model.ReplyItem;

public final class FileThreeClickListener implements View.OnClickListener {

    public final ReplyItem item;

    public FileThreeClickListener(ReplyItem item) {
        super();
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(CustomerReply.instance, PhotoTActivity.class);
        intent.putExtra("image_url", item.file3);
        CustomerReply.instance.startActivity(intent);
    }
}
