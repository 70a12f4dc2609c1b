package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class ProfileTEditNoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
