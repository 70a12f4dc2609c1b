package app.chat.bang;

import android.content.DialogInterface;

public final class BlockNoticeOkListener implements DialogInterface.OnClickListener {
    public BlockNoticeOkListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
