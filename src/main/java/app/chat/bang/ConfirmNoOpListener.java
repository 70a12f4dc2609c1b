package app.chat.bang;

import android.content.DialogInterface;

/**
 * 확인 버튼 클릭 - 팝업을 닫을 뿐 별도 동작 없음 (알림 팝업 확인 버튼)
 */
public final class ConfirmNoOpListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // 팝업을 닫기만 하면 됨
  }
}
