/*
 * Clears the login through TalkListFragment's static context before closing the app, so the logout
 * is done before the main activity goes away.
 */
package app.chat.bang;

import android.content.DialogInterface;

import util.AppUtils;
import kr.welnotix.thai.MainThaiActivity;

// Logs out, then closes the main activity
public final class LogoutConfirmListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.logout(TalkListFragment.appContext);
        MainThaiActivity.closeApp();
    }
}
