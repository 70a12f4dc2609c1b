package app.chat.bang;

import android.content.DialogInterface;

public final class NoOpClickB implements DialogInterface.OnClickListener {
    public NoOpClickB() {
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
