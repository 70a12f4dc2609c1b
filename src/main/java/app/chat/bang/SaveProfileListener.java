/*
 * On click, copies the name, phone and birth texts plus a gender code into the fragment's auth
 * fields, then dismisses its authDialog if one is held. Values are copied only when the fragment's
 * startTime is nonzero; with startTime 0, the click only closes the dialog.
 */
package app.chat.bang;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

public final class SaveProfileListener implements View.OnClickListener {
    public final TalkListFragment fragment;
    public final EditText nameInput;
    public final EditText phoneInput;
    public final EditText birthInput;
    public final RadioButton maleButton;

    public SaveProfileListener(TalkListFragment fragment, EditText nameInput, EditText phoneInput, EditText birthInput, RadioButton maleButton) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.birthInput = birthInput;
        this.maleButton = maleButton;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.startTime != 0) {
            fragment.authName = nameInput.getText().toString();
            fragment.authPhone = phoneInput.getText().toString();
            fragment.authBirth = birthInput.getText().toString();
            // Stored as "1" when the male button is checked; otherwise "0", including when neither
            // button is checked.
            fragment.authGender = maleButton.isChecked() ? "1" : "0";
        }

        if (fragment.authDialog != null) {
            fragment.authDialog.dismiss();
        }
    }
}
