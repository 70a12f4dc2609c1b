/*
 * Robolectric tests of the settings, customer-question, friend and block, notice and event
 * screens, each run against the test server that AppTest provides. Most tests first create members
 * through the same endpoint the sign-up posts to. login then stores one of them as the device's
 * member and points every chat server key at the test server, so screens launched afterwards act
 * as that member. Tests drive views directly, wait for asynchronous results with waitFor,
 * nextStarted and nextDialog, and check what the screen shows and what the server or preferences
 * hold. The FileProvider path cache is cleared before each test because the app's folders change
 * between tests.
 */
package kr.welnotix.thai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import app.chat.bang.BlockListFragment;
import app.chat.bang.FriendsFragment;
import kr.welnotix.thai.activity.BlockTActivity;
import kr.welnotix.thai.activity.ConfigTActivity;
import kr.welnotix.thai.activity.EventTPopup;
import kr.welnotix.thai.activity.NoticeTActivity;
import kr.welnotix.thai.activity.NoticeTWeb;
import kr.welnotix.thai.activity.WebTContents;
import kr.welnotix.thai.activity.CustomerReply;
import kr.welnotix.thai.activity.CustomerWrite;
import kr.welnotix.thai.function.Patio;
import util.AppUtils;
import util.JsonHttp;

public class SettingsTest extends AppTest {

    /** A member made as the sign-up posts it, held on the device as the start screen stores him. */
    private JSONObject member(String name, String sex) throws Exception {
        Map<String, String> p = new HashMap<>();
        String[] f = {"user_name", name, "user_sex", sex, "user_country", "KR", "user_birth", "1990-05-05",
                "user_tall", "170cm", "user_weight", "45kg", "user_subject", "1", "user_sno", "", "user_uuid", ""};
        // f holds alternating keys and values, so the loop steps by two; an odd length would
        // overrun at f[i + 1].
        for (int i = 0; i < f.length; i += 2) {
            p.put(f[i], f[i + 1]);
        }
        // Only the nested user object is returned, and login and mark read its user_sno and
        // user_uuid, so the server's answer must include both.
        return JsonHttp.postJson(server.getBaseUrl() + "/chat/profile_save_new.php", p).getJSONObject("user");
    }

    /**
     * Must run before any screen is launched: it writes the member fields the app reads as the
     * signed-in user, points the five server keys at the test server and records consent, then
     * returns the member's number.
     */
    private String login(JSONObject user) throws Exception {
        for (String key : new String[] {"user_sno", "user_uuid", "user_sex", "user_name"}) {
            AppUtils.saveMemberString(app, key, user.getString(key));
        }
        for (String key : new String[] {"app1", "app2", "app3", "image", "chat"}) {
            // commit writes synchronously, so the addresses are in place before any screen starts
            // and reads them.
            app.getSharedPreferences("chat_server", 0).edit().putString(key, server.getBaseUrl()).commit();
        }
        // Without permit Y the start screen opens PermissionTCheck instead, as the withdrawal test
        // shows once this flag is gone.
        app.getSharedPreferences("chat_permit", 0).edit().putString("permit", "Y").commit();
        return user.getString("user_sno");
    }

    /** Marks the other member a friend or blocks him, as the profile screen posts it. */
    private void mark(JSONObject me, String other, String what) throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("user_sno", me.getString("user_sno"));
        p.put("user_uuid", me.getString("user_uuid"));
        // Any value of what other than friend takes the block field names; what also picks the
        // endpoint, bang_friend.php or bang_block.php for the two values used here.
        p.put(what.equals("friend") ? "fr_user_sno" : "bl_user_sno", other);
        p.put(what.equals("friend") ? "flag_friend" : "flag_block", "Y");
        // The server must answer success 1, so a failed mark stops the test here rather than at a
        // later list count.
        assertEquals(1, JsonHttp.postJson(server.getBaseUrl() + "/chat/bang_" + what + ".php", p).getInt("success"));
    }

    @org.junit.Before
    public void freshFileProviderPaths() throws Exception {
        // the app's folders are new for each test: forget the provider paths an earlier test resolved
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private Activity start() throws Exception {
        // Launches the app through its launcher intent, the same entry a user tap uses; the start
        // screen then decides what opens next.
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void aSwitchIsSavedAndReadBackAtTheNextStart() throws Exception {
        login(member("malee", "F"));
        start();
        // The start screen's next activity is only awaited here, not launched.
        nextStarted(10);
        ConfigTActivity config = (ConfigTActivity) launch(new Intent(app, ConfigTActivity.class));
        // Both switches start checked for a new member.
        assertTrue(config.pushCheck.isChecked() && config.vibCheck.isChecked());
        config.vibCheck.performClick();
        // Unchecking vibration is saved as N under user_vib, and the wait covers the save
        // finishing after the click.
        assertTrue(waitFor(() -> "N".equals(AppUtils.getMemberString(app, "user_vib")), 10));
        // With the local copy cleared, the N read back below can only come from the server during
        // the next start.
        AppUtils.saveMemberString(app, "user_vib", "");
        start();
        nextStarted(10);
        assertEquals("N", AppUtils.getMemberString(app, "user_vib"));
        config = (ConfigTActivity) launch(new Intent(app, ConfigTActivity.class));
        assertFalse(config.vibCheck.isChecked());
        // bellCheck was never touched and stays checked, so only the vibration setting changed.
        assertTrue(config.bellCheck.isChecked());
    }

    @Test
    public void aWithdrawnMemberIsSentBackToSignUp() throws Exception {
        login(member("malee", "F"));
        ConfigTActivity config = (ConfigTActivity) launch(new Intent(app, ConfigTActivity.class));
        // btnOut first asks for confirmation; the positive button sends the withdrawal.
        config.findViewById(R.id.btnOut).performClick();
        Dialog ask = nextDialog(null, 5);
        press(ask, DialogInterface.BUTTON_POSITIVE);
        // The result dialog is found by its text because it appears only after the withdrawal
        // answer arrives.
        assertTrue(waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("withdrawn"), 10));
        Dialog done = ShadowDialog.getLatestDialog();
        press(done, DialogInterface.BUTTON_POSITIVE);
        assertTrue(config.isFinishing());
        // The member number is cleared, so the device counts as not signed up.
        assertEquals("", AppUtils.getMemberString(app, "user_sno"));
        start();
        // The consent flag is gone as well, so the start screen asks for permissions again.
        assertEquals(".activity.PermissionTCheck", nextStarted(10).getComponent().getShortClassName());
        app.getSharedPreferences("chat_permit", 0).edit().putString("permit", "Y").commit();
        start();
        // With consent restored, the start screen's target is launched and, finding no member,
        // opens the first sign-up step.
        launch(nextStarted(10));
        assertEquals(".activity.ProfileT0", nextStarted(10).getComponent().getShortClassName());
    }

    /** The media store's answer for a picked item: a row with the file's path, or none. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test and read on each query; Robolectric creates the provider instance
         * itself, so the test reaches it only through this static field.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Every query, whatever its URI or selection, gets the one _data column; with path
            // null the cursor is empty, which the app meets as an item missing from the gallery.
            MatrixCursor rows = new MatrixCursor(new String[] {"_data"});
            if (path != null) {
                rows.addRow(new Object[] {path});
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            // The other operations are not needed for a query-only provider and answer null or
            // zero.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aQuestionWithAPhotoIsAnsweredAndShown() throws Exception {
        login(member("malee", "F"));
        CustomerWrite write = (CustomerWrite) launch(new Intent(app, CustomerWrite.class));
        Patio patio = write.findViewById(R.id.patio);
        // The first child of the photo strip starts the camera; the test then writes a 20 by 20
        // JPEG at the path the strip prepared, as the camera would.
        patio.getChildAt(0).performClick();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, nextStarted(1).getAction());
        try (FileOutputStream out = new FileOutputStream(patio.cameraPhotoPath)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // onActivityResult is called directly, with no camera app in between.
        write.onActivityResult(3100, Activity.RESULT_OK, null);
        // Registers Gallery under the authority gallery, so the content URI below is answered by
        // its query; until path is set, that answer has no row.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Intent picked = new Intent().setData(Uri.parse("content://gallery/images/1"));
        write.onActivityResult(4100, Activity.RESULT_OK, picked); // gone from the gallery: no row
        File notes = new File(app.getFilesDir(), "notes.txt");
        // A text file that no decoder reads as an image.
        java.nio.file.Files.write(notes.toPath(), "not a picture".getBytes());
        Gallery.path = notes.getPath();
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device, it decodes to no picture
        write.onActivityResult(4100, Activity.RESULT_OK, picked); // sent without it
        ((EditText) write.findViewById(R.id.txtTitle)).setText("My points are gone");
        ((EditText) write.findViewById(R.id.txt_contents)).setText("I bought points yesterday and see none.");
        write.findViewById(R.id.bt_submit).performClick();
        // Waits for one dialog, then for the one shown after it, and presses that second one.
        Dialog done = nextDialog(nextDialog(null, 5), 10);
        press(done, DialogInterface.BUTTON_POSITIVE);
        Intent next = nextStarted(5);
        next = next.getComponent() == null ? nextStarted(5) : next; // past the permission request
        // After the confirmation the screen moves on to the reply list.
        assertEquals(CustomerReply.class.getName(), next.getComponent().getClassName());
        // The backend answers question 1 before the reply list loads, so the list holds the
        // question together with its answer.
        server.backend.replyCs(1, "We added them back.");
        CustomerReply reply = (CustomerReply) launch(next);
        ListView list = reply.findViewById(R.id.list);
        // Exactly one row: the single question this member sent.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 1, 10));
        View row = list.getAdapter().getView(0, null, list);
        // The row is tapped before its texts and attachment are read.
        row.findViewById(R.id.layMain).performClick();
        String shown = texts(row);
        // file1 must be visible: the camera photo was sent even though the gallery pick was
        // dropped.
        assertEquals(View.VISIBLE, row.findViewById(R.id.file1).getVisibility());
        assertTrue(shown.contains("We added them back."));
    }

    @Test
    public void aShortQuestionIsNotSentAndTheTermsAndWebPagesOpen() throws Exception {
        JSONObject me = member("malee", "F");
        login(me);
        CustomerWrite write = (CustomerWrite) launch(new Intent(app, CustomerWrite.class));
        ((EditText) write.findViewById(R.id.txtTitle)).setText("Help");
        ((EditText) write.findViewById(R.id.txt_contents)).setText("I bought points yesterday and see none.");
        // The title Help is refused on the screen itself with the customer_b6 message.
        write.findViewById(R.id.bt_submit).performClick();
        Dialog refused = nextDialog(null, 5);
        assertTrue(texts(refused.getWindow().getDecorView()).contains(app.getString(R.string.customer_b6)));
        // Asking the server for this member's questions proves nothing was sent: the list must be
        // empty.
        Map<String, String> p = new HashMap<>();
        p.put("user_sno", me.getString("user_sno"));
        p.put("user_uuid", me.getString("user_uuid"));
        assertEquals(0, JsonHttp.postJson(server.getBaseUrl() + "/chat/cs_list.php", p).getJSONArray("cs_list").length());

        ConfigTActivity config = (ConfigTActivity) launch(new Intent(app, ConfigTActivity.class));
        config.findViewById(R.id.btnTerm).performClick();
        Intent terms;
        do {
            terms = nextStarted(5);
        } while (terms.getComponent() == null);
        assertEquals(".activity.TermsTActivity", terms.getComponent().getShortClassName());
        String url = server.getBaseUrl() + "/chat/web_g5_one.php?bo_table=terms&wr_id=17";
        // WebTContents takes its title and address from the goTitle and goUrl extras.
        WebTContents page = (WebTContents) launch(new Intent(app, WebTContents.class)
                .putExtra("goTitle", "Guide").putExtra("goUrl", url));
        assertEquals("Guide", ((TextView) page.findViewById(R.id.txt_page_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web1)).getLastLoadedUrl());
        // The page must refuse mixed content, loading no http resources inside an https page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) page.findViewById(R.id.web1)).getSettings().getMixedContentMode());
    }

    @Test
    public void aFriendIsTalkedToAndRemovedAndABlockIsLifted() throws Exception {
        JSONObject me = member("malee", "F");
        login(me);
        // Two more members: one becomes a friend and the other is blocked, both through the server
        // before the screen opens.
        String him = member("somchai", "M").getString("user_sno");
        String other = member("niran", "M").getString("user_sno");
        mark(me, him, "friend");
        mark(me, other, "block");
        BlockTActivity screen = (BlockTActivity) launch(new Intent(app, BlockTActivity.class));
        // The friends list lives in the fragment tagged tName0; the block list, tagged tName1,
        // exists only after its tab is chosen.
        ListView friends = ((FriendsFragment) screen.getSupportFragmentManager().findFragmentByTag("tName0")).friendList;
        // The adapter is set only once the list loads, so the wait checks it for null before
        // counting.
        assertTrue(waitFor(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 1, 10));
        View row = friends.getAdapter().getView(0, null, friends);
        assertTrue(texts(row).contains("somchai"));
        // btnChat opens a message dialog; bt_right sends the text and closes it.
        row.findViewById(R.id.btnChat).performClick();
        Dialog talk = nextDialog(null, 5);
        ((EditText) talk.findViewById(R.id.edtMessage)).setText("Hello friend");
        talk.findViewById(R.id.bt_right).performClick();
        assertTrue(waitFor(() -> !talk.isShowing(), 10));
        // The sent text is kept as last_talk in the chat_talk preferences.
        assertEquals("Hello friend", app.getSharedPreferences("chat_talk", 0).getString("last_talk", ""));

        // Kept so that the removal confirmation is recognised as a dialog newer than this one.
        Dialog sent = ShadowDialog.getLatestDialog();
        row.findViewById(R.id.btnEx).performClick();
        Dialog ask = nextDialog(sent, 5);
        press(ask, DialogInterface.BUTTON_POSITIVE);
        // Confirming removes the friend and the list reloads empty.
        assertTrue(waitFor(() -> friends.getAdapter().getCount() == 0, 10));

        screen.findViewById(R.id.tab_1).performClick();
        // The wait's result is not asserted; the next line fails if the fragment is still missing.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("tName1") != null, 5);
        ListView blocks = ((BlockListFragment) screen.getSupportFragmentManager().findFragmentByTag("tName1")).listView;
        assertTrue(waitFor(() -> blocks.getAdapter() != null && blocks.getAdapter().getCount() == 1, 10));
        row = blocks.getAdapter().getView(0, null, blocks);
        assertTrue(texts(row).contains("niran"));
        row.findViewById(R.id.btnEx).performClick();
        // The unblock confirmation is the next dialog after the friend-removal one.
        press(nextDialog(ask, 5), DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> blocks.getAdapter().getCount() == 0, 10));
    }

    @Test
    public void theNoticesLoadTheirNextPageOnceTheNetworkIsBack() throws Exception {
        String[] posts = new String[18]; // with the operator's three: 21
        for (int i = 0; i < posts.length; i++) {
            posts[i] = "board|notice_en|" + (100 + i) + "|2026-11-" + (10 + i) + " 09:00|Notice " + i + "|<p>Notice</p>";
        }
        // Restarts the test server holding these posts, each given as one bar-separated line.
        restartBackend(posts);
        login(member("malee", "F"));
        NoticeTActivity notices = (NoticeTActivity) launch(new Intent(app, NoticeTActivity.class).putExtra("bo_table", "notice_en"));
        ListView list = notices.findViewById(R.id.list);
        // The first page shows 20 of the 21 rows, leaving one for the next page.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 20, 10));
        endOffline(list);
        // Selecting row 19, the last one loaded, asks for the next page.
        list.setSelection(19);
        // 21 is the first page's 20 plus the single row of page two.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 21, 10));
    }

    @Test
    public void aNoticeOpensItsPageAndAnEventNotWantedAgainStaysAway() throws Exception {
        restartBackend("board|notice_en|7|2026-12-01 09:00|Holiday hours|<p>We rest on Songkran.</p>",
                "event|5|Songkran|<p>Double points</p>");
        login(member("malee", "F"));
        NoticeTActivity notices = (NoticeTActivity) launch(new Intent(app, NoticeTActivity.class).putExtra("bo_table", "notice_en"));
        ListView list = notices.findViewById(R.id.list);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 4, 10)); // the newest above the operator's three
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("Holiday hours"));
        // Tapping the first row opens its page with wr_id 7 as an extra, and the address checked
        // below is built from bo_table and that number.
        list.performItemClick(null, 0, 0);
        Intent page = nextStarted(5);
        assertEquals("7", page.getStringExtra("wr_id"));
        NoticeTWeb web = (NoticeTWeb) launch(page);
        assertEquals(server.getBaseUrl() + "/chat/web_g5.php?bo_table=notice_en&wr_id=7",
                shadowOf((WebView) web.findViewById(R.id.web1)).getLastLoadedUrl());

        // Starting again, the main screen is launched and shows the event in a popup.
        start();
        Intent main = nextStarted(10);
        launch(main);
        Intent popup;
        // Intents for other screens are skipped until the event popup's intent appears.
        do {
            popup = nextStarted(5);
        } while (popup != null && !popup.getComponent().getClassName().equals(EventTPopup.class.getName()));
        // eventSno carries the event's number from the backend line, 5.
        assertEquals("5", popup.getStringExtra("eventSno"));
        EventTPopup event = (EventTPopup) launch(popup);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) event.findViewById(R.id.web1)).getSettings().getMixedContentMode());
        // btnNever closes the popup and must keep it from being shown again.
        event.findViewById(R.id.btnNever).performClick();
        assertTrue(event.isFinishing());
        // After the main screen is launched again, every intent started within the wait must be
        // for a screen other than the popup.
        launch(main);
        while ((popup = nextStarted(3)) != null) {
            assertFalse(popup.getComponent().getClassName().equals(EventTPopup.class.getName()));
        }
    }
}
