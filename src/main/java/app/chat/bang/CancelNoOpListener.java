package app.chat.bang;

import android.content.DialogInterface;

/**
 * 네거티브 버튼 클릭 - 팝업을 닫을 뿐 별도 동작 없음 (리뷰 요청 팝업)
 */
public final class CancelNoOpListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // 팝업을 닫기만 하면 됨
  }
}
