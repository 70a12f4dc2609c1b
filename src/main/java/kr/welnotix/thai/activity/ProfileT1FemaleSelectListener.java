/*
 * Handles a pick from the female nation list on ProfileT1. It switches the radios and images to
 * female, sets userSex to "F", stores the chosen code and its index, enables saving and refreshes
 * the nation view.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import util.AppUtils;
import kr.welnotix.thai.R;

public final class ProfileT1FemaleSelectListener implements DialogInterface.OnClickListener {
    public final ProfileT1 profileT1;

    public ProfileT1FemaleSelectListener(ProfileT1 t) {
        profileT1 = t;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A "KR" pick is accepted only when the device language is "ko". For example, "KR" on a
        // "th" device falls through to the notice below with nothing changed.
        if (!profileT1.femaleNationCodeArray[which].equals("KR") || AppUtils.getDeviceLanguage().equals("ko")) {
            profileT1.maleRadio.setChecked(false);
            profileT1.femaleRadio.setChecked(true);
            profileT1.manImage.setImageDrawable(profileT1.getResources().getDrawable(R.drawable.user1_off));
            profileT1.womanImage.setImageDrawable(profileT1.getResources().getDrawable(R.drawable.user2_on));
            profileT1.userSex = "F";
            profileT1.userCountry = profileT1.femaleNationCodeArray[which];
            profileT1.femaleNationIndex = which;
            // Cleared to -1 so that an earlier male-list choice no longer counts.
            profileT1.maleNationIndex = -1;
            profileT1.saveButton.setEnabled(true);
            dialog.dismiss();
            // The name is taken at the same index as the code, so both female arrays must line up.
            ProfileT1.updateNationView(profileT1, profileT1.userCountry, profileT1.femaleNationNameArray[which]);
            return;
        }
        new AlertDialog.Builder(ProfileT1.instance, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle(R.string.infor).setMessage(profileT1.getString(R.string.profile_kr))
                .setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
    }
}
