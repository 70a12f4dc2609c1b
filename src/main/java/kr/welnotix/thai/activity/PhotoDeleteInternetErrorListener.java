package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class PhotoDeleteInternetErrorListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {

    }
}
