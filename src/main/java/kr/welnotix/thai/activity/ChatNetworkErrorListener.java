package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class ChatNetworkErrorListener implements android.content.DialogInterface.OnClickListener {

    public ChatNetworkErrorListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
