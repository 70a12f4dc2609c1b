package kr.welnotix.thai.activity;

import android.content.DialogInterface;

import kr.welnotix.thai.MainThaiActivity;

public final class ProfileT0ConfirmExitListener implements DialogInterface.OnClickListener {
    public final ProfileT0.CheckProfileTask profileT0;

    public ProfileT0ConfirmExitListener(ProfileT0.CheckProfileTask task) {
        profileT0 = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        profileT0.profileT0.finish();
        MainThaiActivity.closeApp();
    }
}
