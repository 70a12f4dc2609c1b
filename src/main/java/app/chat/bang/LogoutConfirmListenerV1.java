package app.chat.bang;

import android.content.DialogInterface;

import util.AppUtils;
import kr.welnotix.thai.MainThaiActivity;

/** AppUtils.logout 후 MainThaiActivity.closeApp()를 호출한다. */
public final class LogoutConfirmListenerV1 implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    AppUtils.logout(TalkThumbFragment.activity);
    MainThaiActivity.closeApp();
  }
}
