/*
 * Opens PhotoTActivity for a reply row's first attachment, passing the item's file1 URL as
 * "image_url" and launching through the static CustomerReply.instance, which must already be set.
 */
package kr.welnotix.thai.activity;

import android.content.Intent;
import android.view.View;

import model.ReplyItem;

public final class FileOneClickListener implements View.OnClickListener {

    public final ReplyItem item;

    public FileOneClickListener(ReplyItem item) {
        super();
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(CustomerReply.instance, PhotoTActivity.class);
        intent.putExtra("image_url", item.file1);
        CustomerReply.instance.startActivity(intent);
    }
}
