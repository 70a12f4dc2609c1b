/*
 * Opens the ad link stored on the owning UserListFragment when the ad is tapped. Links with a URL
 * scheme go to a system VIEW intent with the member's user_sno appended, and any other value is
 * loaded as an activity class name.
 */
package app.chat.bang;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import util.AppUtils;

public final class MarketLinkClick implements View.OnClickListener {
    public final UserListFragment.AdLoadTask task;

    public MarketLinkClick(UserListFragment.AdLoadTask owner) {
        task = owner;
    }

    public void onClick(View view) {
        Intent intent;
        if ((task.fragment.adUrl.contains("market://")) || (task.fragment.adUrl.contains("http://")) || (task.fragment.adUrl.contains("https://"))) {
            String url = (task.fragment.adUrl+"&usno="+AppUtils.getMemberString(task.fragment.hostActivity,
                    "user_sno"));
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            task.fragment.hostActivity.startActivity(intent);
        } else {
            try {
                Class cls = Class.forName(task.fragment.adUrl);
                Intent in = new Intent(task.fragment.hostActivity, cls);
                task.fragment.startActivity(in);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }
}
