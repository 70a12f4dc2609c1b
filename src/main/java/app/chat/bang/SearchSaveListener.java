package app.chat.bang;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

/**
 * 저장 버튼 클릭 - 입력된 값을 저장 후 다이얼로그 닫기
 */
public final class SearchSaveListener implements View.OnClickListener {

  public final TalkThumbFragment fragment;
  public final EditText talkInput;
  public final EditText noticeInput;
  public final EditText optionInput;
  public final RadioButton optionCheck;

  public SearchSaveListener(TalkThumbFragment fragment, EditText talkInput, EditText noticeInput, EditText optionInput, RadioButton optionCheck) {
    this.fragment = fragment;
    this.talkInput = talkInput;
    this.noticeInput = noticeInput;
    this.optionInput = optionInput;
    this.optionCheck = optionCheck;
  }

  @Override
  public void onClick(View v) {
    if (fragment.startTime != 0L) {
      fragment.authName = talkInput.getText().toString();
      fragment.authPhone = noticeInput.getText().toString();
      fragment.authBirth = optionInput.getText().toString();
      fragment.authGender = optionCheck.isChecked() ? "1" : "0";
    }

    Dialog dialog = fragment.dialog;
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
