package app.chat.bang;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

public final class SaveProfileListener implements View.OnClickListener {
    public final TalkListFragment fragment;
    public final EditText nameInput;
    public final EditText contactInput;
    public final EditText memoInput;
    public final RadioButton optionButton;

    public SaveProfileListener(TalkListFragment fragment, EditText nameInput, EditText contactInput, EditText memoInput, RadioButton optionButton) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.contactInput = contactInput;
        this.memoInput = memoInput;
        this.optionButton = optionButton;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.startTime != 0) {
            fragment.authName = nameInput.getText().toString();
            fragment.authPhone = contactInput.getText().toString();
            fragment.authBirth = memoInput.getText().toString();
            fragment.authGender = optionButton.isChecked() ? "1" : "0";
        }

        if (fragment.authDialog != null) {
            fragment.authDialog.dismiss();
        }
    }
}
