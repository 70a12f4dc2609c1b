package app.chat.bang;

import android.content.DialogInterface;

public final class NoOpClickC implements DialogInterface.OnClickListener {
    public NoOpClickC() {
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
