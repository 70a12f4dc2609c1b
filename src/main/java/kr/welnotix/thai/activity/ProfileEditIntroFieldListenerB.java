package kr.welnotix.thai.activity;

import android.view.View;

public final class ProfileEditIntroFieldListenerB implements View.OnClickListener {
    public final ProfileTEdit.ProfileEditHolder profileEditHolder;

    public ProfileEditIntroFieldListenerB(ProfileTEdit.ProfileEditHolder holder) {
        profileEditHolder = holder;
    }

    @Override
    public final void onClick(View view) {
        ProfileTEdit edit = profileEditHolder.profileEdit;
        ProfileTEdit.showIntroDialog(edit, edit.talk);
    }
}
