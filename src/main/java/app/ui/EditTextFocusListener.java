/*
 * Dialog button handler that moves input focus to the given EditText, whichever button was
 * pressed.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

public final class EditTextFocusListener implements DialogInterface.OnClickListener {
	public final EditText editText;

	public EditTextFocusListener(EditText editText) {
		this.editText = editText;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.editText.requestFocus();
	}
}
