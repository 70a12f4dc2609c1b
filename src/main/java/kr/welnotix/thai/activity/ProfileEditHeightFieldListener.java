package kr.welnotix.thai.activity;

import android.view.View;

public final class ProfileEditHeightFieldListener implements View.OnClickListener {
    public final ProfileTEdit.ProfileEditHolder profileEditHolder;

    public ProfileEditHeightFieldListener(ProfileTEdit.ProfileEditHolder holder) {
        profileEditHolder = holder;
    }

    @Override
    public final void onClick(View view) {
        ProfileTEdit edit = profileEditHolder.profileEdit;
        ProfileTEdit.showHeightDialog(edit, edit.tall);
    }
}
