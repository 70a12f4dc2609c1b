package kr.welnotix.thai.activity;

import android.view.View;

public final class ProfileEditBirthFieldListener implements View.OnClickListener {
    public final ProfileTEdit.ProfileEditHolder profileEditHolder;

    public ProfileEditBirthFieldListener(ProfileTEdit.ProfileEditHolder holder) {
        profileEditHolder = holder;
    }

    @Override
    public final void onClick(View view) {
        ProfileTEdit edit = profileEditHolder.profileEdit;
        ProfileTEdit.showBirthPicker(edit, edit.birth);
    }
}
