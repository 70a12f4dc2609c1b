package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class DateErrorDismissListener implements android.content.DialogInterface.OnClickListener {

    public DateErrorDismissListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
