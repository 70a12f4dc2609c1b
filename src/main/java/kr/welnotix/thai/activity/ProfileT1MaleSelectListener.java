/*
 * Handles a pick from the male nation list on ProfileT1. It switches the radios and images to
 * male, sets userSex to "M", stores the chosen country code and its index in the male array, and
 * enables saving.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import util.AppUtils;
import kr.welnotix.thai.R;

public final class ProfileT1MaleSelectListener implements DialogInterface.OnClickListener {
    public final ProfileT1 profileT1;

    public ProfileT1MaleSelectListener(ProfileT1 t) {
        profileT1 = t;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Korea may only be chosen when the device language is Korean
        if (!profileT1.maleNationCodeArray[which].equals("KR") || AppUtils.getDeviceLanguage().equals("ko")) {
            profileT1.maleRadio.setChecked(true);
            profileT1.femaleRadio.setChecked(false);
            profileT1.manImage.setImageDrawable(profileT1.getResources().getDrawable(R.drawable.user1_on));
            profileT1.womanImage.setImageDrawable(profileT1.getResources().getDrawable(R.drawable.user2_off));
            profileT1.userSex = "M";
            profileT1.userCountry = profileT1.maleNationCodeArray[which];
            profileT1.maleNationIndex = which;
            // Reset to -1 so that an earlier female-list choice no longer counts.
            profileT1.femaleNationIndex = -1;
            profileT1.saveButton.setEnabled(true);
            dialog.dismiss();
            // The name comes from the same index of the parallel name array, so the male code and
            // name arrays must line up.
            ProfileT1.updateNationView(profileT1, profileT1.userCountry, profileT1.maleNationNameArray[which]);
            return;
        }
        // Rejected pick: only this notice is shown, and no selection state is changed.
        new AlertDialog.Builder(ProfileT1.instance, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle(R.string.infor).setMessage(profileT1.getString(R.string.profile_kr))
                .setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
    }
}
