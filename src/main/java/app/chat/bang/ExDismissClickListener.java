package app.chat.bang;

import android.content.DialogInterface;

public final class ExDismissClickListener implements DialogInterface.OnClickListener {
    public final void onClick(final DialogInterface dialog, final int which) {
    }
}
