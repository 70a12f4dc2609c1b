/*
 * Dialog button handler that logs the user out using BangFragment's static activity and then
 * closes the app, with the logout always done first.
 */
package app.chat.bang;

import util.AppUtils;
import kr.welnotix.thai.MainThaiActivity;

public final class LogoutCloseAppClick implements android.content.DialogInterface.OnClickListener
{
    @Override
    public void onClick(android.content.DialogInterface dialog, int which)
    {
        AppUtils.logout(app.chat.bang.BangFragment.appActivity);
        MainThaiActivity.closeApp();
    }
}
