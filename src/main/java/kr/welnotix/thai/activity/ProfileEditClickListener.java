package kr.welnotix.thai.activity;

import android.view.View;

public final class ProfileEditClickListener implements android.view.View.OnClickListener {

    public final ProfileTEdit.ProfileEditHolder holder;

    public ProfileEditClickListener(ProfileTEdit.ProfileEditHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ProfileTEdit profileActivity = holder.profileEdit;
        ProfileTEdit.showHeightDialog(profileActivity, profileActivity.tall);
    }
}
