/*
 * Opens the birth picker on the ProfileTEdit screen held by the given load task, passing that
 * screen's current birth field.
 */
package kr.welnotix.thai.activity;

import android.view.View;

public final class ProfileEditBirthFieldListener implements View.OnClickListener {
    public final ProfileTEdit.ProfileLoadTask loadTask;

    public ProfileEditBirthFieldListener(ProfileTEdit.ProfileLoadTask task) {
        loadTask = task;
    }

    @Override
    public final void onClick(View view) {
        ProfileTEdit edit = loadTask.profileEdit;
        ProfileTEdit.showBirthPicker(edit, edit.birth);
    }
}
