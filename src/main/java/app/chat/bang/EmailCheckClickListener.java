/*
 * Validates an email address typed into an EditText and, if it passes, has TalkThumbFragment send
 * mail through its SendMailTask. The checks run in order: length, then address pattern, then
 * network. Each failure shows a dialog and stops the click there. The dialogs use the static
 * TalkThumbFragment.activity while their strings come from the fragment instance, so both must be
 * available when the click happens.
 */
package app.chat.bang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import app.ui.TextUtil;
import util.AppUtils;
import kr.welnotix.thai.R;

/**
 * 입력값이 4~30자이고 이메일 형식이면 SendMailTask("name", email)를 실행한다.
 * 조건에 맞지 않으면 안내 다이얼로그를 띄우고 입력란으로 포커스를 돌린다.
 */
public final class EmailCheckClickListener implements View.OnClickListener {
  public final TalkThumbFragment fragment;
  public final EditText emailField;

  public EmailCheckClickListener(TalkThumbFragment fragment, EditText emailField) {
    this.fragment = fragment;
    this.emailField = emailField;
  }

  @Override
  public final void onClick(View view) {
    String email = TextUtil.getText(emailField);
    // Both bounds are inclusive: a 4-character or 30-character entry passes, while 3 or 31 fails.
    // For example, "a@b" has length 3 and is rejected here before the pattern test.
    if (email.length() < 4 || email.length() > 30) {
      // The message joins the info_4_20 text with now_length formatted with the current length.
      // The length is passed as a String, so that format needs a string placeholder. Confirming
      // the dialog moves focus back to the field.
      new AlertDialog.Builder(TalkThumbFragment.activity)
          .setTitle(R.string.infor)
          .setMessage(
              fragment.getString(R.string.info_4_20)
                  + " "
                  + String.format(fragment.getString(R.string.now_length), "" + email.length()))
          .setPositiveButton(
              R.string.confirm,
              new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                  emailField.requestFocus();
                }
              })
          .show();
      return;
    }
    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
      new AlertDialog.Builder(TalkThumbFragment.activity)
          .setTitle(R.string.infor)
          .setMessage(fragment.getString(R.string.mail_wrong))
          .setPositiveButton(
              R.string.confirm,
              new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                  emailField.requestFocus();
                }
              })
          .show();
      return;
    }
    if (AppUtils.isNetworkAvailable(TalkThumbFragment.activity)) {
      fragment.new SendMailTask().execute("name", email);
    } else {
      new AlertDialog.Builder(TalkThumbFragment.activity)
          .setTitle(R.string.infor)
          .setMessage(R.string.internet)
          .setPositiveButton(
              R.string.confirm,
              new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {}
              })
          .show();
    }
  }
}
