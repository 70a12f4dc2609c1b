package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class AuthCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        // User clicked Cancel button
    }
}
