package app.chat.bang;

import android.content.DialogInterface;

// Empty OK listener for member list scroll load error dialog
public final class MemberScrollAlertOkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
