package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class BlankDialogClickListener implements android.content.DialogInterface.OnClickListener {

    public BlankDialogClickListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
