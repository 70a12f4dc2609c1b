package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class SilentDialogClickListener implements android.content.DialogInterface.OnClickListener {

    public SilentDialogClickListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
