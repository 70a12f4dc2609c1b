/*
 * Close handler for the auth input dialog of TalkThumbFragment. It copies the typed name, phone,
 * birth and gender into the fragment's fields.
 */
package app.chat.bang;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

/**
 * 닫기 버튼 클릭 - 입력된 값을 저장 후 다이얼로그 닫기
 */
public final class SaveAuthInputListener implements View.OnClickListener {

  public final TalkThumbFragment fragment;
  public final EditText nameInput;
  public final EditText phoneInput;
  public final EditText birthInput;
  public final RadioButton maleButton;

  public SaveAuthInputListener(TalkThumbFragment fragment, EditText nameInput, EditText phoneInput, EditText birthInput, RadioButton maleButton) {
    this.fragment = fragment;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.birthInput = birthInput;
    this.maleButton = maleButton;
  }

  @Override
  public void onClick(View v) {
    // Input is kept only after a request has set startTime, and otherwise the dialog just closes.
    if (fragment.startTime != 0L) {
      fragment.authName = nameInput.getText().toString();
      fragment.authPhone = phoneInput.getText().toString();
      fragment.authBirth = birthInput.getText().toString();
      // The checked male button gives "1", and anything else gives "0".
      fragment.authGender = maleButton.isChecked() ? "1" : "0";
    }

    // Dismissal happens in both cases.
    if (fragment.dialog != null) {
      fragment.dialog.dismiss();
    }
  }
}
