/*
 * On click, kills the app's own process at once instead of finishing its activities.
 */
package kr.welnotix.thai;

import android.view.View;
import android.view.View.OnClickListener;

public final class QuitClickListener implements OnClickListener {

    @Override
    public void onClick(View v) {
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
    }
}
