package app.chat.bang;

import android.content.DialogInterface;

// Empty OK listener for friend list scroll load error dialog
public final class ScrollLoadAlertOkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
