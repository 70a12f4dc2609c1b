package app.chat.bang;

import android.content.DialogInterface;

/*
Dialog simple click action listener.
Does nothing when clicked.
*/
public final class DialogNoOpListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
    }
}
