/*
 * Opens the intro dialog on the ProfileTEdit screen reached through the given load task, passing
 * that screen's current talk field.
 */
package kr.welnotix.thai.activity;

import android.view.View;

public final class ProfileEditIntroFieldListener implements View.OnClickListener {
    public final ProfileTEdit.ProfileLoadTask loadTask;

    public ProfileEditIntroFieldListener(ProfileTEdit.ProfileLoadTask task) {
        loadTask = task;
    }

    @Override
    public final void onClick(View view) {
        ProfileTEdit edit = loadTask.profileEdit;
        ProfileTEdit.showIntroDialog(edit, edit.talk);
    }
}
