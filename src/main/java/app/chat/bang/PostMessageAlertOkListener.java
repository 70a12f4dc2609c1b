package app.chat.bang;

import android.content.DialogInterface;

// Empty OK listener for the no-connection dialog before sending a message
public final class PostMessageAlertOkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
