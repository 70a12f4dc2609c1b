package kr.welnotix.thai.activity;

import android.view.View;

public final class ProfileEditCancelClickListener implements View.OnClickListener {
    public final ProfileTEdit.ProfileEditHolder owner;

    public ProfileEditCancelClickListener(ProfileTEdit.ProfileEditHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ProfileTEdit pe = owner.owner;
        ProfileTEdit.showHeightDialog(pe, pe.tall);
    }
}
