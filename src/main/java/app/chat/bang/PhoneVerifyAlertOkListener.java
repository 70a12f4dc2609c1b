package app.chat.bang;

import android.content.DialogInterface;

// Empty OK listener for phone verify error dialog
public final class PhoneVerifyAlertOkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
