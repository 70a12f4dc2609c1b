/*
 * Opens the weight dialog on the ProfileTEdit screen reached through the given load task, passing
 * that screen's current weight field.
 */
package kr.welnotix.thai.activity;

import android.view.View;

public final class ProfileEditWeightFieldListener implements View.OnClickListener {
    public final ProfileTEdit.ProfileLoadTask loadTask;

    public ProfileEditWeightFieldListener(ProfileTEdit.ProfileLoadTask task) {
        loadTask = task;
    }

    @Override
    public final void onClick(View view) {
        ProfileTEdit edit = loadTask.profileEdit;
        ProfileTEdit.showWeightDialog(edit, edit.weight);
    }
}
