package app.chat.bang;

import android.content.DialogInterface;

// Empty OK listener
public final class ResultAlertOkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
