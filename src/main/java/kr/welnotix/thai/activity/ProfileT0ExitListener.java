/*
 * Dialog button handler that finishes the ProfileT0 screen held by the check task and then asks
 * MainThaiActivity to close the app. No logout happens here.
 */
package kr.welnotix.thai.activity;

import android.content.DialogInterface;

import kr.welnotix.thai.MainThaiActivity;

public final class ProfileT0ExitListener implements DialogInterface.OnClickListener {
    public final ProfileT0.CheckProfileTask task;

    public ProfileT0ExitListener(ProfileT0.CheckProfileTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        task.profileT0.finish();
        MainThaiActivity.closeApp();
    }
}
