/*
 * Click on the profile editor's language field opens ProfileTEdit's language dialog for the editor
 * that owns the load task.
 */
package kr.welnotix.thai.activity;

import android.view.View;

public final class ProfileEditLangFieldListener implements View.OnClickListener {
    public final ProfileTEdit.ProfileLoadTask owner;

    public ProfileEditLangFieldListener(ProfileTEdit.ProfileLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ProfileTEdit.showLangDialog(owner.owner);
    }
}
