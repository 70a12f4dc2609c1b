/*
 * AsyncTask that, given the member's number as its first parameter, posts a request for page 1 of
 * the room list to the "chat" server in the background. It adds up the noread field of each room
 * in data_list. On the main thread the total updates MainThaiActivity.tabBadge: a positive count
 * is shown as text, zero hides the badge, and a failed call or a null badge leaves it as it was.
 */
package util;

import android.content.Context;
import android.os.AsyncTask;


import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.misc.BadgeView;
import helper.ParamBuilder;
import kr.welnotix.thai.MainThaiActivity;

// Counts the member's unread chat messages (noread of every room in bang_list2.php) and shows the
// count on the chat tab's badge, MainThaiActivity.tabBadge.
public final class SnoLoadTask extends AsyncTask<String, Void, Integer> {
    private final Context context;

    public SnoLoadTask(Context context) {
        this.context = context;
    }

    @Override
    protected Integer doInBackground(String... params) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", "1");
        map.put("user_sno", params[0]);
        map.put("user_uuid", AppUtils.getMemberString(context, "user_uuid"));
        map.put("user_set_lang", ParamBuilder.putAndGetLanguage(map, "view_friend", "", "user_device", "A"));
        map.put("user_app_code", "TC1");
        JSONObject response = ServerApi.postJson(context, "chat", new StringBuilder(), "/chat/bang_list2.php", map);
        // Returning null here, not 0, keeps the badge untouched instead of hiding it.
        if (response == null || response.optInt("success") != 1) {
            return null;
        }
        JSONArray rooms = response.optJSONArray("data_list");
        int count = 0;
        // A missing data_list or a null entry counts as 0; for example, rooms with noread 2 and 1
        // show 3.
        for (int i = 0; rooms != null && i < rooms.length(); i++) {
            JSONObject room = rooms.optJSONObject(i);
            count += room == null ? 0 : room.optInt("noread");
        }
        return count;
    }

    @Override
    protected void onPostExecute(Integer count) {
        BadgeView badge = MainThaiActivity.tabBadge;
        if (count == null || badge == null) {
            return;
        }
        if (count > 0) {
            badge.setText(String.valueOf(count));
            badge.show();
        } else {
            badge.hide();
        }
    }
}
