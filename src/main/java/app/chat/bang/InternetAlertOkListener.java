package app.chat.bang;

import android.content.DialogInterface;

/**
 * 확인 버튼 클릭 - 인터넷 알림 팝업 닫기 (동작 없음)
 */
public final class InternetAlertOkListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // 팝업을 닫기만 하면 됨
  }
}
