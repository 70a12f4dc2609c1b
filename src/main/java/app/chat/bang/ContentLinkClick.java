/*
 * Opens the link of a tapped notice, choosing the target from the text of the owning fragment's
 * noticeLinkUrl. Web links open in the in-app WebTContents screen along with the notice title,
 * market links go to a system VIEW intent, and any other value is loaded as an activity class
 * name.
 */
package app.chat.bang;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kr.welnotix.thai.activity.WebTContents;

public final class ContentLinkClick implements View.OnClickListener {
    public final UserListFragment.NoticeLoadTask task;

    public ContentLinkClick(UserListFragment.NoticeLoadTask owner) {
        task = owner;
    }

    public void onClick(View view) {
        // The checks use contains, so a scheme anywhere in the string counts, and the web check
        // runs before the market check.
        if ((task.fragment.noticeLinkUrl.contains("http://")) || (task.fragment.noticeLinkUrl.contains("https://")))
        {
            Intent webIntent = new Intent(task.fragment.getActivity(), WebTContents.class);
            webIntent.putExtra("goTitle", task.fragment.noticeTitle);
            webIntent.putExtra("goUrl", task.fragment.noticeLinkUrl);
            task.fragment.startActivity(webIntent);
        }
        else
        {
            if (task.fragment.noticeLinkUrl.contains("market://")) {
                Intent i = new Intent("android.intent.action.VIEW");
                i.setData(Uri.parse(task.fragment.noticeLinkUrl));
                task.fragment.startActivity(i);
            } else {
                try
                {
                    UserListFragment fragment = task.fragment;
                    // A failure, such as a name that matches no class, is caught below and only
                    // printed, so the tap does nothing.
                    Class clss = Class.forName(task.fragment.noticeLinkUrl);
                    Intent in = new Intent(fragment.hostActivity, clss);
                    fragment.startActivity(in);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
