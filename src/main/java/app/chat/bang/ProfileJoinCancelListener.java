package app.chat.bang;

import android.content.DialogInterface;

// Empty cancel listener for profile-join dialog
public final class ProfileJoinCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
