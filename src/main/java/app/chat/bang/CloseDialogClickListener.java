/*
 * Dismisses the dialog currently held by the linked TalkThumbFragment when clicked.
 */
package app.chat.bang;

import android.view.View;

/** 클릭 시 TalkThumbFragment의 다이얼로그가 있으면 닫는다. */
public final class CloseDialogClickListener implements View.OnClickListener {
  public final TalkThumbFragment fragment;

  public CloseDialogClickListener(TalkThumbFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // The null check makes a click harmless when no dialog has been assigned.
    if (fragment.dialog != null) {
      fragment.dialog.dismiss();
    }
  }
}
