package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class TalkErrorDismissListener implements android.content.DialogInterface.OnClickListener {

    public TalkErrorDismissListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
