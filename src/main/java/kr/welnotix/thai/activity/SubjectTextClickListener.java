package kr.welnotix.thai.activity;

import android.view.View;

// Subject row of the own-profile editor: opens the subject choice with the current subject.
public final class SubjectTextClickListener implements View.OnClickListener {
    public final ProfileTEdit.ProfileLoadTask owner;

    public SubjectTextClickListener(ProfileTEdit.ProfileLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ProfileTEdit pe = owner.owner;
        ProfileTEdit.showSubjectDialog(pe, pe.subject);
    }
}
