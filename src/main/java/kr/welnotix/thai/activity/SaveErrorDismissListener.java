package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class SaveErrorDismissListener implements android.content.DialogInterface.OnClickListener {

    public SaveErrorDismissListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
