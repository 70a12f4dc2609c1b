package app.chat.bang;

import android.content.DialogInterface;

public final class ExErrorDismissClickListener implements DialogInterface.OnClickListener {
    public final void onClick(final DialogInterface dialog, final int which) {
    }
}
