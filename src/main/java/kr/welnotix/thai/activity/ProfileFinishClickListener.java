/*
 * On any dialog button, logs the user out through AppUtils using the static ProfileTEdit.instance,
 * then calls MainThaiActivity.closeApp and finishes the profile edit activity held by the submit
 * task, in that order.
 */
package kr.welnotix.thai.activity;

import android.content.DialogInterface;

import kr.welnotix.thai.MainThaiActivity;
import util.AppUtils;

public final class ProfileFinishClickListener implements DialogInterface.OnClickListener {
    private final ProfileTEdit.ProfileSubmitTask task;

    public ProfileFinishClickListener(ProfileTEdit.ProfileSubmitTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.logout(ProfileTEdit.instance);
        MainThaiActivity.closeApp();
        task.profileEdit.finish();
    }
}
