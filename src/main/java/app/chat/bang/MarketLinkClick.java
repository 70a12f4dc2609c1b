package app.chat.bang;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import util.AppUtils;

public final class MarketLinkClick implements View.OnClickListener {
    public final AdNoticeFragment.AdLoadTask task;

    public MarketLinkClick(AdNoticeFragment.AdLoadTask owner) {
        task = owner;
    }

    public void onClick(View view) {
        Intent intent;
        if ((task.fragment.adLinkUrl.contains("market://")) || (task.fragment.adLinkUrl.contains("http://")) || (task.fragment.adLinkUrl.contains("https://"))) {
            task.fragment.adLinkUrl = (task.fragment.adLinkUrl+"&usno="+AppUtils.getMemberString(task.fragment.hostActivity,
                    "user_sno"));
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(task.fragment.adLinkUrl));
            task.fragment.hostActivity.startActivity(intent);
        } else {
            try {
                Class cls = Class.forName(task.fragment.adLinkUrl);
                Intent in = new Intent(task.fragment.hostActivity, cls);
                task.fragment.startActivity(in);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }
}
