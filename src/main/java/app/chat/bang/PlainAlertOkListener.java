package app.chat.bang;

import android.content.DialogInterface;

// Empty OK listener for plain/simple AlertDialogs
public final class PlainAlertOkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
