package kr.welnotix.thai.activity;

import android.view.View;

public final class ProfileEditSaveClickListener2 implements View.OnClickListener {
    public final ProfileTEdit.ProfileEditHolder owner;

    public ProfileEditSaveClickListener2(ProfileTEdit.ProfileEditHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ProfileTEdit pe = owner.owner;
        String birthDate = pe.birth;
        ProfileTEdit.showLangDialog(pe);
    }
}
