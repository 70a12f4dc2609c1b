package app.chat.bang;

import android.content.DialogInterface;

public final class NoOpConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {}
}
