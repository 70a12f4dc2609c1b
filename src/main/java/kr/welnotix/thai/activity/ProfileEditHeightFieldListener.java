/*
 * Opens the height dialog on the ProfileTEdit screen reached through the given load task, passing
 * that screen's current tall field.
 */
package kr.welnotix.thai.activity;

import android.view.View;

public final class ProfileEditHeightFieldListener implements View.OnClickListener {
    public final ProfileTEdit.ProfileLoadTask loadTask;

    public ProfileEditHeightFieldListener(ProfileTEdit.ProfileLoadTask task) {
        loadTask = task;
    }

    @Override
    public final void onClick(View view) {
        ProfileTEdit edit = loadTask.profileEdit;
        ProfileTEdit.showHeightDialog(edit, edit.tall);
    }
}
