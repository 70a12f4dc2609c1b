package kr.welnotix.thai.activity;

import android.view.View;

public final class ProfileEditHeightFieldListenerB implements View.OnClickListener {
    public final ProfileTEdit.ProfileEditHolder profileEditHolder;

    public ProfileEditHeightFieldListenerB(ProfileTEdit.ProfileEditHolder holder) {
        profileEditHolder = holder;
    }

    @Override
    public final void onClick(View view) {
        ProfileTEdit edit = profileEditHolder.profileEdit;
        ProfileTEdit.showHeightDialog(edit, edit.tall);
    }
}
