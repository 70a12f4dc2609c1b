/*
 * Opens a notice's link when its view is clicked. The route depends on what the task's linkUrl
 * contains: an in-app web page, a market intent, or an activity named by its class.
 */
package app.chat.bang;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kr.welnotix.thai.activity.WebTContents;

public final class BangNoticeLinkClick implements View.OnClickListener {
    public final BangFragment.NoticeTask task;

    public BangNoticeLinkClick(BangFragment.NoticeTask owner) {
        task = owner;
    }

    public void onClick(View view) {
        if ((task.linkUrl.contains("http://")) || (task.linkUrl.contains("https://")))
        {
            Intent webIntent = new Intent(task.fragment.getActivity(), WebTContents.class);
            webIntent.putExtra("goTitle", task.title);
            webIntent.putExtra("goUrl", task.linkUrl);
            task.fragment.startActivity(webIntent);
        }
        else
        {
            if (task.linkUrl.contains("market://")) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(task.linkUrl));
                task.fragment.startActivity(i);
            } else {
                try
                {
                    // Any other value must be a fully qualified activity class name; if loading or
                    // starting it throws, the trace is printed and nothing opens.
                    Class clss = Class.forName(task.linkUrl);
                    Intent in = new Intent(BangFragment.appActivity, clss);
                    task.fragment.startActivity(in);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
