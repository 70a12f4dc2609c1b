/*
 * Opens the name-editing popup on the profile edit screen. Any earlier dialog held by ProfileTEdit
 * is dismissed, and a custom title-less layout is inflated into a new Dialog with a transparent
 * window background. Its left button gets a ProfileEditCancelHandler and its right a
 * NameValidationClickListener bound to the name input. The new Dialog is stored in pe.dialog
 * before being shown.
 */
package kr.welnotix.thai.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.ui.ProfileEditCancelHandler;
import helper.ParamBuilder;
import kr.welnotix.thai.R;

public final class ProfileEditNameDialogClickListener implements View.OnClickListener {
    public final ProfileTEdit.ProfileLoadTask owner;

    public ProfileEditNameDialogClickListener(ProfileTEdit.ProfileLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ProfileTEdit pe = owner.owner;
        Dialog oldDialog = pe.dialog;
        // Dismissing first keeps a single dialog on screen, since pe.dialog is overwritten below
        // and the old one would no longer be reachable through it.
        if (oldDialog != null) {
            oldDialog.dismiss();
        }
        LinearLayout layout = (LinearLayout) View.inflate(ProfileTEdit.instance, R.layout.custom_dialog_name, null);
        EditText nameInput = (EditText) layout.findViewById(R.id.edtMessage);
        Button leftButton = (Button) layout.findViewById(R.id.bt_left);
        Button rightButton = (Button) layout.findViewById(R.id.bt_right);
        leftButton.setOnClickListener(new ProfileEditCancelHandler(pe));
        rightButton.setOnClickListener(new NameValidationClickListener(pe, nameInput));
        pe.dialog = new Dialog(ProfileTEdit.instance);
        pe.dialog.setCancelable(true);
        pe.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ParamBuilder.setWindowBackground(Color.TRANSPARENT, pe.dialog.getWindow());
        pe.dialog.setContentView(layout);
        pe.dialog.show();
    }
}
