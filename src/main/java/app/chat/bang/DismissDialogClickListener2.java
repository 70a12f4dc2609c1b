package app.chat.bang;

import android.view.View;

/** 클릭 시 MoreFragment의 다이얼로그가 있으면 닫는다. */
public final class DismissDialogClickListener2 implements View.OnClickListener {
  public final MoreFragment owner;

  public DismissDialogClickListener2(MoreFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    if (owner.dialog != null) {
      owner.dialog.dismiss();
    }
  }
}
