package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class ScrollErrorDismissListener implements android.content.DialogInterface.OnClickListener {

    public ScrollErrorDismissListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
