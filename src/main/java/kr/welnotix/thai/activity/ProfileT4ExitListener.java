/*
 * Dialog button handler that logs out through AppUtils using the static ProfileT4 instance. It
 * then asks MainThaiActivity to close the app and finishes the ProfileT4 held by the save task.
 */
package kr.welnotix.thai.activity;

import android.content.DialogInterface;

import util.AppUtils;
import kr.welnotix.thai.MainThaiActivity;

public final class ProfileT4ExitListener implements DialogInterface.OnClickListener {
    public final ProfileT4.SaveProfileTask task;

    public ProfileT4ExitListener(ProfileT4.SaveProfileTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.logout(ProfileT4.instance);
        MainThaiActivity.closeApp();
        task.profileT4.finish();
    }
}
