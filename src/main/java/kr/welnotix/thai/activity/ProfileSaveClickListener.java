/*
 * Saves the translation settings from ProfileTEdit: whether translation is on, the device language
 * and the code picked in the spinner. These are sent through ProfileTransSaveTask when a network
 * is available.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import java.util.Locale;

import kr.welnotix.thai.R;
import util.AppUtils;

public final class ProfileSaveClickListener implements android.view.View.OnClickListener {

    public final CheckBox checkBox;

    public final ProfileTEdit editor;

    public final Spinner spinner;

    public ProfileSaveClickListener(ProfileTEdit profileTEdit, CheckBox checkBox, Spinner spinner) {
        super();
        editor = profileTEdit;
        this.checkBox = checkBox;
        this.spinner = spinner;
    }

    @Override
    public final void onClick(View view) {
        String transOn = "N";
        // The checkbox state is sent as the string "Y" or "N", not as a boolean.
        if (checkBox.isChecked()) {
            transOn = "Y";
        }
        // Takes the language from the default locale, for example "ko" or "th", not from the
        // spinner.
        String language = Locale.getDefault().getLanguage();
        // Looks up the code by spinner position, so transCodes must list codes in the same order
        // as the spinner's items.
        String transSellang = editor.transCodes.get(spinner.getSelectedItemPosition());
        if (AppUtils.isNetworkAvailable(editor)) {
            // The parameters go in this order: on/off flag, device language, an empty string, then
            // the selected code.
            editor.new ProfileTransSaveTask().execute(new String[]{transOn, language, "", transSellang});
        } else {
            new AlertDialog.Builder(editor).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
        }
    }
}
