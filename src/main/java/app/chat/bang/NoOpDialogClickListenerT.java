package app.chat.bang;

import android.content.DialogInterface;

/** 아무 동작도 하지 않는 다이얼로그 버튼 리스너. */
public final class NoOpDialogClickListenerT implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {}
}
