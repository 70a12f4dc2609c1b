/*
 * Click handler created by the profile edit load task; it delegates to
 * ProfileTEdit.showTransDialog, passing the screen that owns the task.
 */
package kr.welnotix.thai.activity;

import android.view.View;

public final class ProfileEditSettingsClickListener implements View.OnClickListener {
    public final ProfileTEdit.ProfileLoadTask owner;

    public ProfileEditSettingsClickListener(ProfileTEdit.ProfileLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ProfileTEdit.showTransDialog(owner.owner);
    }
}
