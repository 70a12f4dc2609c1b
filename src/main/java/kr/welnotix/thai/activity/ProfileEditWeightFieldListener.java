package kr.welnotix.thai.activity;

import android.view.View;

public final class ProfileEditWeightFieldListener implements View.OnClickListener {
    public final ProfileTEdit.ProfileEditHolder profileEditHolder;

    public ProfileEditWeightFieldListener(ProfileTEdit.ProfileEditHolder holder) {
        profileEditHolder = holder;
    }

    @Override
    public final void onClick(View view) {
        ProfileTEdit edit = profileEditHolder.profileEdit;
        ProfileTEdit.showWeightDialog(edit, edit.weight);
    }
}
