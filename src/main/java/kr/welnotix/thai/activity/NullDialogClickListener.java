package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class NullDialogClickListener implements android.content.DialogInterface.OnClickListener {

    public NullDialogClickListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
