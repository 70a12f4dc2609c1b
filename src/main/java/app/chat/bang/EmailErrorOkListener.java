package app.chat.bang;

import android.content.DialogInterface;

// Empty OK listener for the no-connection dialog shown before the e-mail check
public final class EmailErrorOkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
