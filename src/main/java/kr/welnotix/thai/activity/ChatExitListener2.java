package kr.welnotix.thai.activity;

import android.content.DialogInterface;

import util.AppUtils;
import kr.welnotix.thai.MainThaiActivity;

public final class ChatExitListener2 implements DialogInterface.OnClickListener {
    public final ChatTActivity.SendMailTask chatActivity;

    public ChatExitListener2(ChatTActivity.SendMailTask task) {
        chatActivity = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.logout(ChatTActivity.instance);
        MainThaiActivity.closeApp();
        chatActivity.chatActivity.finish();
    }
}
