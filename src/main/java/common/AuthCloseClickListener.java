/*
 * When the close button is pressed, the four inputs are copied into the activity's auth fields,
 * but only if authStartTime is nonzero. The activity's dialog is then dismissed if one is set.
 */
package common;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import kr.welnotix.thai.activity.ChatTActivity;

// Close button of the chat's phone-verification dialog: keeps what was typed while a code is pending.
public final class AuthCloseClickListener implements View.OnClickListener {
    public final ChatTActivity activity;
    public final EditText nameInput;
    public final EditText phoneInput;
    public final EditText birthInput;
    public final RadioButton menButton;

    public AuthCloseClickListener(ChatTActivity activity, EditText nameInput, EditText phoneInput, EditText birthInput,
                                  RadioButton menButton) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.birthInput = birthInput;
        this.menButton = menButton;
    }

    @Override
    public final void onClick(View view) {
        // A zero authStartTime skips the copy and leaves authName, authPhone, authBirth and
        // authGender as they were.
        if (activity.authStartTime != 0) {
            activity.authName = nameInput.getText().toString();
            activity.authPhone = phoneInput.getText().toString();
            activity.authBirth = birthInput.getText().toString();
            // Gender is stored as "1" when the men button is checked and "0" otherwise; no other
            // button is read.
            activity.authGender = menButton.isChecked() ? "1" : "0";
        }
        // The dialog field can be null, so dismiss is guarded.
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
