/*
 * Dialog button handler that logs the user out through AppUtils using the static ProfileTEdit
 * instance. It then asks MainThaiActivity to close the app and finishes the ProfileTEdit held by
 * the save task.
 */
package kr.welnotix.thai.activity;

import android.content.DialogInterface;

import util.AppUtils;
import kr.welnotix.thai.MainThaiActivity;

public final class ProfileEditLogoutListener implements DialogInterface.OnClickListener {
    public final ProfileTEdit.ProfileFieldSaveTask task;

    public ProfileEditLogoutListener(ProfileTEdit.ProfileFieldSaveTask saveTask) {
        task = saveTask;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.logout(ProfileTEdit.instance);
        MainThaiActivity.closeApp();
        task.profileEdit.finish();
    }
}
