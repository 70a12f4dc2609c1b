package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class IdleDialogClickListener implements android.content.DialogInterface.OnClickListener {

    public IdleDialogClickListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
