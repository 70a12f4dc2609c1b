package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class NoopDialogListenerSix implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No-op: Intentionally empty.
    }
}
