package app.chat.bang;

import android.content.DialogInterface;

// Empty close listener
public final class PhoneVerifyCloseListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
