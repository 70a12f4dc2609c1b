package kr.welnotix.thai.activity;

import android.view.View;

public final class ProfileEditAddressClickListener implements View.OnClickListener {
    public final ProfileTEdit.ProfileEditHolder owner;

    public ProfileEditAddressClickListener(ProfileTEdit.ProfileEditHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ProfileTEdit pe = owner.owner;
        ProfileTEdit.showBirthPicker(pe, pe.birth);
    }
}
