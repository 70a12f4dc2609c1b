/*
 * Click handler tied to one MoreFragment that only reads that fragment's dialog field at click
 * time, so it follows whatever dialog is set then.
 */
package app.chat.bang;

import android.view.View;

/** 클릭 시 MoreFragment의 다이얼로그가 있으면 닫는다. */
public final class MoreDialogDismissClickListener implements View.OnClickListener {
  public final MoreFragment owner;

  public MoreDialogDismissClickListener(MoreFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    if (owner.dialog != null) {
      owner.dialog.dismiss();
    }
  }
}
