package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class QuietDialogClickListener implements android.content.DialogInterface.OnClickListener {

    public QuietDialogClickListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
