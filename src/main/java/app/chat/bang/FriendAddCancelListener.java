package app.chat.bang;

import android.content.DialogInterface;

// No-op listener; the dialog just closes
public final class FriendAddCancelListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt){
    }
}
