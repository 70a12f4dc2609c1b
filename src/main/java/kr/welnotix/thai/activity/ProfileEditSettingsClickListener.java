package kr.welnotix.thai.activity;

import android.view.View;

public final class ProfileEditSettingsClickListener implements View.OnClickListener {
    public final ProfileTEdit.ProfileEditHolder owner;

    public ProfileEditSettingsClickListener(ProfileTEdit.ProfileEditHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ProfileTEdit.showTransDialog(owner.owner);
    }
}
