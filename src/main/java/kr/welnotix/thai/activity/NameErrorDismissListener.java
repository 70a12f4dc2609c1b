package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class NameErrorDismissListener implements android.content.DialogInterface.OnClickListener {

    public NameErrorDismissListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
