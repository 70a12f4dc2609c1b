package kr.welnotix.thai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.squareup.picasso.PicassoProvider;

import app.chat.bang.BangFragment;
import kr.welnotix.thai.activity.StartTActivity;
import model.BangItem;
import util.AppUtils;
import util.JsonHttp;

public class MembersTabTest extends AppTest {

    /** Robolectric installs no manifest providers: Picasso.get() needs its provider created. */
    @Before
    public void picasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** A member signed up on the backend replacement as the sign-up screens do; its `user` answer. */
    private JSONObject member(String name, String sex, String country) throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("user_name", name);
        p.put("user_sex", sex);
        p.put("user_country", country);
        p.put("user_birth", "1995-03-04");
        p.put("user_tall", "170cm");
        p.put("user_weight", "60kg");
        p.put("user_subject", "1");
        p.put("user_set_lang", "en");
        return JsonHttp.postJson(server.getBaseUrl() + "/chat/profile_save_new.php", p).getJSONObject("user");
    }

    /** Runs the start screen on this member's own device and opens the main screen it leads to. */
    private MainThaiActivity open(JSONObject user) throws Exception {
        app.getSharedPreferences("chat_order", 0).edit().clear().commit();
        AppUtils.saveMemberString(app, "user_sno", user.getString("user_sno"));
        AppUtils.saveMemberString(app, "user_uuid", user.getString("user_uuid"));
        app.getSharedPreferences("chat_permit", 0).edit().putString("permit", "Y").commit();
        launch(new Intent(app, StartTActivity.class));
        return (MainThaiActivity) launch(nextStarted(10));
    }

    /** The member list the members tab shows, once its first page is in. */
    private static ListView list(MainThaiActivity main) throws Exception {
        waitFor(() -> main.findViewById(R.id.list) != null && ((ListView) main.findViewById(R.id.list)).getChildCount() > 0, 10);
        return main.findViewById(R.id.list);
    }

    /** The list row of the member with this nickname, or null. */
    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView txtName = list.getChildAt(i).findViewById(R.id.txtName);
            if (txtName != null && txtName.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the talk dialog from the member's row, writes the text and presses send. */
    private Dialog sendTalk(ListView list, String name, String text) throws Exception {
        row(list, name).findViewById(R.id.btnChat).performClick();
        Dialog talk = nextDialog(null, 5);
        ((EditText) talk.findViewById(R.id.edtMessage)).setText(text);
        talk.findViewById(R.id.bt_right).performClick();
        return talk;
    }

    @Test
    public void twoMembersSeeEachOthersPostsAndATalkBecomesAnUnreadRoom() throws Exception {
        JSONObject man = member("Minho", "M", "KR");
        member("Malee", "F", "TH");
        member("Somchai", "M", "TH");
        ListView list = list(open(member("Daonoi", "F", "TH")));
        assertNotNull(row(list, "Minho"));
        assertNull(row(list, "Malee"));
        assertNull(row(list, "Somchai"));

        sendTalk(list, "Minho", "Hello from Bangkok");
        assertTrue(waitFor(() -> "Your message was sent.".equals(ShadowToast.getTextOfLatestToast()), 10));

        MainThaiActivity main = open(man);
        assertNotNull(row(list(main), "Daonoi"));
        main.findViewById(R.id.tab_1).performClick();
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tName1") != null
                && ((BangFragment) main.getSupportFragmentManager().findFragmentByTag("tName1")).items.size() == 1, 10));
        BangItem room = (BangItem) ((ListView) main.findViewById(R.id.list)).getAdapter().getItem(0);
        assertEquals("Daonoi", room.userName);
        assertEquals("Hello from Bangkok", room.bangMemo);
        assertEquals(1, room.bangNoRead);
    }
}
