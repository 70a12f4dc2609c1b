/*
 * Robolectric tests of the members tab, run against the backend replacement reachable through
 * `server`. Members and photos are created by posting to the same PHP endpoints the sign-up and
 * album screens use, and `open()` then starts the app as one of them. `list()` and `shown()` reach
 * the members tab's list view and its child fragment tagged "tName8880", which is either the list
 * or a `TalkThumbFragment` grid. Tests drive rows, talk dialogs, search, sort and the notice and
 * ad bars, checking toasts, dialogs, started intents and, through reflection in `field()`, the
 * backend's stored member data. The "chat_order" preferences persist between `open()` calls within
 * a test, so tests set or clear them where a second view of the list depends on them.
 */
package kr.welnotix.thai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.chat.bang.TalkThumbFragment;
import kr.welnotix.thai.activity.SearchTac;
import kr.welnotix.thai.activity.StartTActivity;
import model.FriendInfo;
import multipart.MultipartBuilder;
import parts.FilePart;
import parts.StringPart;
import util.AppUtils;
import util.JsonHttp;
import util.LoadingDialog;

/**
 * Every test gets the same screen size, which fixes how many rows and cards are laid out at once;
 * `row()` and the paging tests rely on which positions are visible.
 */
@Config(qualifiers = "w360dp-h740dp")
public class MembersTabTest extends AppTest {

    /** A member signed up on the backend replacement as the sign-up screens do; its `user` answer. */
    private JSONObject member(String name, String sex, String country) throws Exception {
        // Only nickname, sex and country vary between members; the other profile fields are the
        // same for every member created here.
        Map<String, String> p = new HashMap<>();
        p.put("user_name", name);
        p.put("user_sex", sex);
        p.put("user_country", country);
        p.put("user_birth", "1995-03-04");
        p.put("user_tall", "170cm");
        p.put("user_weight", "60kg");
        p.put("user_subject", "1");
        p.put("user_set_lang", "en");
        // The `user` object carries the `user_sno` and `user_uuid` that `photo()`, `open()` and
        // the friend post need later.
        return JsonHttp.postJson(server.getBaseUrl() + "/chat/profile_save_new.php", p).getJSONObject("user");
    }

    /** Uploads a picture to the member's album, as the album screen posts it; it becomes the main photo. */
    private void photo(JSONObject user) throws Exception {
        MultipartBuilder form = new MultipartBuilder();
        // Number and uuid go as UTF-8 string parts beside the file part; the endpoint is checked
        // only through its raw answer.
        form.addPart("user_sno", new StringPart(user.getString("user_sno"), StandardCharsets.UTF_8));
        form.addPart("user_uuid", new StringPart(user.getString("user_uuid"), StandardCharsets.UTF_8));
        form.addPart("bf_file[]", new FilePart("image/jpeg", "1.jpg", new byte[] {1, 2, 3}));
        // The raw answer is searched for the success flag as text instead of being parsed as JSON.
        assertTrue(AppUtils.postMultipart(server.getBaseUrl() + "/chat/photo_write75.php", form).contains("\"success\":1"));
    }

    /** The list or grid fragment inside the members tab. */
    private static Fragment shown(MainThaiActivity main) {
        // This returns null until the child fragment is attached, so callers poll it with
        // `instanceof` checks inside `waitFor`.
        return main.getSupportFragmentManager().findFragmentByTag("tName0").getChildFragmentManager().findFragmentByTag("tName8880");
    }

    /** Runs the start screen on this member's own device and opens the main screen it leads to. */
    private MainThaiActivity open(JSONObject user) throws Exception {
        // Both number and uuid are stored, so calls made from the app are sent for this member; a
        // later `open()` overwrites them with the next member's values.
        AppUtils.saveMemberString(app, "user_sno", user.getString("user_sno"));
        AppUtils.saveMemberString(app, "user_uuid", user.getString("user_uuid"));
        app.getSharedPreferences("chat_permit", 0).edit().putString("permit", "Y").commit();
        // No push extras are given, so the start screen is expected to lead only to the main
        // activity, and the cast below fails otherwise.
        launch(new Intent(app, StartTActivity.class));
        return (MainThaiActivity) launch(nextStarted(10));
    }

    /** The member list the members tab shows, once its first page is in. */
    private static ListView list(MainThaiActivity main) throws Exception {
        // The wait's result is ignored; when it times out, the list is returned as found and the
        // caller's assertions fail on it.
        waitFor(() -> main.findViewById(R.id.list) != null && ((ListView) main.findViewById(R.id.list)).getChildCount() > 0, 10);
        return main.findViewById(R.id.list);
    }

    /** The nicknames of the posts the list holds. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Items are read from the adapter rather than from child views, so rows scrolled off
        // screen are included.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((FriendInfo) list.getAdapter().getItem(i)).userName);
        }
        return names;
    }

    /** The list row of the member with this nickname, scrolled into view. */
    private static View row(ListView list, String name) throws Exception {
        // `getChildAt` takes a position among the laid-out rows, so the adapter index is shifted
        // by the first visible position: index 15 with row 12 first visible gives child 3.
        int at = names(list).indexOf(name);
        list.setSelection(at);
        waitFor(() -> list.getFirstVisiblePosition() <= at && at <= list.getLastVisiblePosition(), 2);
        return list.getChildAt(at - list.getFirstVisiblePosition());
    }

    /** Opens the talk dialog from the member's row, writes the text and presses send. */
    private Dialog sendTalk(ListView list, String name, String text) throws Exception {
        row(list, name).findViewById(R.id.btnChat).performClick();
        // The dialog opened by the row's chat button is the talk dialog; its message field and
        // `bt_right` send button are used next.
        Dialog talk = nextDialog(null, 5);
        ((EditText) talk.findViewById(R.id.edtMessage)).setText(text);
        talk.findViewById(R.id.bt_right).performClick();
        return talk;
    }

    /**
     * Of the three members created before her, only the man created first appears in the woman's
     * list; after the talk, he sees both women, and in the chat tab the room shows her nickname,
     * the message and an unread count.
     */
    @Test
    public void twoMembersSeeEachOthersPostsAndATalkBecomesAnUnreadRoom() throws Exception {
        JSONObject man = member("Minho", "M", "KR");
        member("Malee", "F", "TH");
        member("Somchai", "M", "TH");
        MainThaiActivity her = open(member("Daonoi", "F", "TH"));
        ListView list = list(her);
        assertEquals(Arrays.asList("Minho"), names(list));
        assertEquals(View.GONE, her.findViewById(R.id.layNotice).getVisibility()); // no notice set

        sendTalk(list, "Minho", "Hello from Bangkok");
        assertTrue(waitFor(() -> "Your message was sent.".equals(ShadowToast.getTextOfLatestToast()), 10));

        app.getSharedPreferences("chat_order", 0).edit().clear().commit(); // the man's own device
        MainThaiActivity main = open(man);
        List<String> women = names(list(main));
        Collections.sort(women);
        assertEquals(Arrays.asList("Daonoi", "Malee"), women);
        main.findViewById(R.id.tab_1).performClick();
        assertTrue(waitFor(() -> texts(main.findViewById(R.id.ll_fragment)).contains("Hello from Bangkok"), 10));
        // The row's texts are joined with newlines, so the checks below match the name first, the
        // message in the middle and the count last.
        String room = texts(((ListView) main.findViewById(R.id.list)).getChildAt(0));
        assertTrue(room.startsWith("Daonoi\n"));
        assertTrue(room.contains("\nHello from Bangkok\n"));
        assertTrue(room.endsWith("\n1\n")); // unread
    }

    /**
     * Twenty women fill the first page; a twenty-first member with a photo is created, and
     * scrolling to position 19 loads the next page. A refresh then resets the list to twenty with
     * the newest first, and switching to the grid shows only the member with a photo and stores
     * the choice.
     */
    @Test
    public void theListPagesRefreshesAndSwitchesToTheGridOfMembersWithPhotos() throws Exception {
        for (int i = 0; i < 20; i++) {
            member("Woman" + i, "F", "TH");
        }
        photo(member("Pimchan", "F", "VN"));
        MainThaiActivity main = open(member("Minho", "M", "KR"));
        ListView list = list(main);
        assertEquals(20, list.getAdapter().getCount());
        list.setSelection(19);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 21, 10));

        Thread.sleep(1100); // the newest post
        member("Newcomer", "F", "TH");
        ((SwipeRefreshLayout.OnRefreshListener) shown(main)).onRefresh();
        assertTrue(waitFor(() -> ((ListView) main.findViewById(R.id.list)).getAdapter().getCount() == 20, 10));
        assertEquals("Newcomer", ((FriendInfo) ((ListView) main.findViewById(R.id.list)).getAdapter().getItem(0)).userName);

        main.findViewById(R.id.imgView).performClick();
        assertTrue(waitFor(() -> shown(main) instanceof TalkThumbFragment && ((TalkThumbFragment) shown(main)).items.size() == 1, 10));
        assertEquals("Pimchan", ((FriendInfo) ((TalkThumbFragment) shown(main)).items.get(0)).userName);
        // The grid choice is written to "chat_order" under `view_grid`, which a later `open()`
        // reads; the next test sets it before opening.
        assertEquals("Y", app.getSharedPreferences("chat_order", 0).getString("view_grid", ""));
    }

    @Test
    public void aMemberDeletesTheirOwnPostFromTheGrid() throws Exception {
        JSONObject me = member("Pimchan", "F", "VN");
        photo(me);
        // The preset sex, nation and age range are what let her own post appear in the grid opened
        // straight away.
        app.getSharedPreferences("chat_order", 0).edit().putString("view_grid", "Y").putString("mode_sex", "F")
                .putString("mode_nation49", "VN").putString("mode_age1", "18").putString("mode_age2", "70").commit();
        MainThaiActivity main = open(me);
        assertTrue(waitFor(() -> shown(main) instanceof TalkThumbFragment && ((TalkThumbFragment) shown(main)).gridView.getChildCount() == 1, 10));
        View card = ((TalkThumbFragment) shown(main)).gridView.getChildAt(0);
        // On her own card the chat button is gone and the delete button is used instead.
        assertEquals(View.GONE, card.findViewById(R.id.btnChat).getVisibility());
        card.findViewById(R.id.btnDel).performClick();
        press(nextDialog(null, 5), DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> app.getString(R.string.str_del_ok).equals(ShadowToast.getTextOfLatestToast()), 10));
        // After deletion the grid reloads from page 1 and ends empty, since her post was the only
        // one.
        assertTrue(waitFor(() -> ((TalkThumbFragment) shown(main)).page == 1 && ((TalkThumbFragment) shown(main)).items.isEmpty(), 10));
    }

    @Test
    public void theSearchClosesBeforeItsListsLoadAndAllButOneRegionGivesEachNationOnce() throws Exception {
        // The search intent carries the same keys the main screen sends; the first run lets the
        // list calls fail, then opens the nation dialog and presses back, and the activity must
        // finish.
        actAs(member("Minho", "M", "KR"));
        Intent asked = new Intent(app, SearchTac.class).putExtra("mode_sex", "F").putExtra("mode_subject", "")
                .putExtra("mode_nation", app.getString(R.string.search_chk1)).putExtra("mode_age1", "18").putExtra("mode_age2", "70").putExtra("today_talk", "");
        AppUtils.putServerPref(app, "app2", server.getBaseUrl() + "/down"); // the lists answer nothing
        SearchTac early = (SearchTac) launch(asked);
        // The nation dialog is opened only after every call has ended, so the screen is tested
        // with none of its lists loaded.
        assertTrue(waitFor(AppTest::callsEnded, 10));
        early.findViewById(R.id.layNation).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        early.onBackPressed();
        assertTrue(early.isFinishing());

        AppUtils.putServerPref(app, "app2", server.getBaseUrl());
        SearchTac search = (SearchTac) launch(asked);
        // `regionList1` set shows the lists have loaded before a region is chosen.
        assertTrue(waitFor(() -> search.regionList1 != null, 10));
        search.findViewById(R.id.chk2).performClick(); // all but Asia
        search.findViewById(R.id.btnEnter).performClick();
        // The result's `mode_nation` is a comma-separated list; comparing it with its set size
        // proves no nation code is repeated.
        List<String> nations = Arrays.asList(shadowOf(search).getResultIntent().getStringExtra("mode_nation").split(","));
        assertEquals(new java.util.HashSet<>(nations).size(), nations.size());
        assertTrue(nations.contains("FR") && !nations.contains("KR"));
    }

    /**
     * Both the list and the grid must load their twenty-first item once the view is scrolled to
     * position 19 after `endOffline` has been run on that view.
     */
    @Test
    public void theListAndTheGridLoadTheirNextPageOnceTheNetworkIsBack() throws Exception {
        // Twenty-one members mean the first page of twenty leaves one item for the next page in
        // both views.
        for (int i = 0; i < 21; i++) {
            photo(member("Member" + i, "F", "KR")); // the grid shows members with a photo
        }
        MainThaiActivity main = open(member("Minho", "M", "KR"));
        ListView list = list(main);
        assertEquals(20, list.getAdapter().getCount());
        endOffline(list);
        list.setSelection(19);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 21, 10));

        main.findViewById(R.id.imgView).performClick();
        assertTrue(waitFor(() -> shown(main) instanceof TalkThumbFragment && ((TalkThumbFragment) shown(main)).items.size() == 20, 10));
        GridView grid = ((TalkThumbFragment) shown(main)).gridView;
        endOffline(grid);
        grid.setSelection(19);
        assertTrue(waitFor(() -> ((TalkThumbFragment) shown(main)).items.size() == 21, 10));
    }

    /**
     * The first list under the stored filter shows only one woman; a search choice widens it to
     * both women, newest first, and a popularity sort after a friend mark puts the older one
     * first, which survives a new `open()`.
     */
    @Test
    public void theFilterAndTheSortChangeTheListAndAreKept() throws Exception {
        JSONObject sophie = member("Sophie", "F", "FR");
        Thread.sleep(1100); // Malee's post is the newer one
        member("Malee", "F", "TH");
        member("Somchai", "M", "TH");
        JSONObject man = member("Minho", "M", "KR");
        MainThaiActivity main = open(man);
        assertEquals(Arrays.asList("Malee"), names(list(main)));

        main.findViewById(R.id.tabSearch).performClick();
        Intent asked = nextStarted(5);
        Activity search = launch(asked);
        search.findViewById(R.id.chk1).performClick();
        search.findViewById(R.id.btnEnter).performClick();
        // The search result is handed to the main activity by hand, since the test launched the
        // search screen itself.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertTrue(waitFor(() -> names((ListView) main.findViewById(R.id.list)).size() == 2, 10));
        assertEquals(Arrays.asList("Malee", "Sophie"), names((ListView) main.findViewById(R.id.list)));

        Map<String, String> friend = new HashMap<>();
        friend.put("user_sno", man.getString("user_sno"));
        friend.put("user_uuid", man.getString("user_uuid"));
        friend.put("fr_user_sno", sophie.getString("user_sno"));
        friend.put("flag_friend", "Y");
        // The man marks the older woman as a friend, so the sort chosen next is expected to rank
        // her first.
        JsonHttp.postJson(server.getBaseUrl() + "/chat/bang_friend.php", friend);
        main.findViewById(R.id.tabSort).performClick();
        PopupMenu sort = ShadowPopupMenu.getLatestPopupMenu();
        // The sort menu's listener is called directly with the `menu02` item rather than by
        // tapping the popup.
        shadowOf(sort).getOnMenuItemClickListener().onMenuItemClick(sort.getMenu().findItem(R.id.menu02));
        assertTrue(waitFor(() -> names((ListView) main.findViewById(R.id.list)).equals(Arrays.asList("Sophie", "Malee")), 10));

        MainThaiActivity again = open(man);
        assertEquals(Arrays.asList("Sophie", "Malee"), names(list(again)));
        // The sort tab's label starting with `user_pop` shows that the chosen sort was kept for
        // the new screen.
        assertTrue(texts(again.findViewById(R.id.tabSort)).startsWith(app.getString(R.string.user_pop)));
    }

    /** The next dialog on screen other than the given one and the loading spinner. */
    private static Dialog answer(Dialog before) throws Exception {
        // Skipping `LoadingDialog` keeps the spinner shown during a request from being taken for
        // the answer; the wait's result is ignored, so a timeout returns whatever dialog is
        // latest.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof LoadingDialog), 10);
        return ShadowDialog.getLatestDialog();
    }

    private static String shows(Dialog dialog) {
        // Text is read from the window's decor view, so both title and message of an alert are
        // included.
        return texts(dialog.getWindow().getDecorView());
    }

    /**
     * A 201-character message brings up the `info_200` dialog and leaves the talk dialog open; a
     * short message from a man then asks for a ticket, and confirming starts the ticket store
     * screen.
     */
    @Test
    public void aTalkOverTwoHundredCharactersStaysAndAManWithoutATicketIsSentToTheStore() throws Exception {
        member("Malee", "F", "TH");
        ListView list = list(open(member("Minho", "M", "KR")));
        // A new array of 201 chars is all NUL characters; replacing them gives 201 letters, one
        // over the limit.
        Dialog talk = sendTalk(list, "Malee", new String(new char[201]).replace('\0', 'a'));
        Dialog tooLong = nextDialog(talk, 5);
        assertTrue(shows(tooLong).contains(app.getString(R.string.info_200)));
        assertTrue(talk.isShowing());
        press(tooLong, DialogInterface.BUTTON_POSITIVE);

        ((EditText) talk.findViewById(R.id.edtMessage)).setText("Hello");
        talk.findViewById(R.id.bt_right).performClick();
        Dialog needed = answer(tooLong);
        assertTrue(shows(needed).contains("You need a ticket to send messages."));
        press(needed, DialogInterface.BUTTON_POSITIVE);
        assertEquals(".activity.TicketTBuy", nextStarted(5).getComponent().getShortClassName());
    }

    /**
     * With the `require_email` config row, a talk first asks for an e-mail; an address without "@"
     * gets `mail_wrong`, a valid one gets `mail_comp` and closes the mail dialog, and the talk
     * then goes through.
     */
    @Test
    public void aTalkAskingForAnEmailTakesOnlyAValidAddressThenGoesThrough() throws Exception {
        restartBackend("config|require_email|Y");
        member("Minho", "M", "KR");
        ListView list = list(open(member("Malee", "F", "TH")));
        Dialog needed = answer(sendTalk(list, "Minho", "Hello"));
        assertTrue(shows(needed).contains("Please register your e-mail address first."));
        press(needed, DialogInterface.BUTTON_POSITIVE);
        Dialog mail = nextDialog(needed, 5);
        ((EditText) mail.findViewById(R.id.edtMessage)).setText("malee.example.com");
        mail.findViewById(R.id.bt_right).performClick();
        Dialog wrong = nextDialog(mail, 5);
        assertTrue(shows(wrong).contains(app.getString(R.string.mail_wrong)));
        press(wrong, DialogInterface.BUTTON_POSITIVE);

        ((EditText) mail.findViewById(R.id.edtMessage)).setText("malee@example.com");
        mail.findViewById(R.id.bt_right).performClick();
        assertTrue(shows(answer(wrong)).contains(app.getString(R.string.mail_comp)));
        assertTrue(!mail.isShowing());
        sendTalk(list, "Minho", "Hello");
        assertTrue(waitFor(() -> "Your message was sent.".equals(ShadowToast.getTextOfLatestToast()), 10));
    }

    /**
     * With the `require_phone` config row, a talk first asks for verification; the first number
     * entered gives one toast and no code field, while the dashed number starts a countdown whose
     * code comes from the latest toast.
     */
    @Test
    public void aTalkAskingForAPhoneVerificationCountsDownAndTakesTheCode() throws Exception {
        restartBackend("config|require_phone|Y");
        member("Minho", "M", "KR");
        ListView list = list(open(member("Malee", "F", "TH")));
        Dialog auth = answer(sendTalk(list, "Minho", "Hello"));
        ((EditText) auth.findViewById(R.id.auth_name)).setText("Malee Sukjai");
        ((EditText) auth.findViewById(R.id.auth_birth)).setText("19950304");
        ((RadioButton) auth.findViewById(R.id.radio_women)).setChecked(true);
        ((EditText) auth.findViewById(R.id.auth_phone)).setText("0812345678");
        auth.findViewById(R.id.bt_send_num).performClick();
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() == 1, 2));
        assertEquals(View.GONE, auth.findViewById(R.id.auth_authnum).getVisibility());

        ((EditText) auth.findViewById(R.id.auth_phone)).setText("081-2345-6789");
        auth.findViewById(R.id.bt_send_num).performClick();
        TextView send = auth.findViewById(R.id.bt_send_num);
        // Button text matching "02:5" and a digit shows the countdown has started on the send
        // button.
        assertTrue(waitFor(() -> send.getText().toString().matches("02:5\\d"), 10));
        String sms = ShadowToast.getTextOfLatestToast();
        ((EditText) auth.findViewById(R.id.auth_authnum)).setText(sms.substring(sms.length() - 6));
        auth.findViewById(R.id.bt_send_comp).performClick();
        assertTrue(shows(answer(auth)).contains("Your phone number has been verified."));
        assertTrue(!auth.isShowing());
        sendTalk(list, "Minho", "Hello");
        assertTrue(waitFor(() -> "Your message was sent.".equals(ShadowToast.getTextOfLatestToast()), 10));
    }

    /**
     * A banner row with colour, link and marked-up text makes the notice bar visible with plain
     * text and a web link, the ad row gets a click listener whose link has the member's number
     * added, and the granted last-known GPS location is stored on the backend.
     */
    @Test
    public void theTabShowsTheNoticeBarAndTheHouseBannerAndSendsTheLocation() throws Exception {
        restartBackend("banner|user||Y|#fff3f5|https://example.org/news|News|<b>Welcome</b> to the members",
                "ad|user|house.png|market://details?id=kr.welnotix.thai|#336699");
        JSONObject me = member("Minho", "M", "KR");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(13.75);
        here.setLongitude(100.5);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // `user_gps` "Y" together with the granted permission and last-known fix lets the app send
        // the location, read back below as strings.
        AppUtils.saveMemberString(app, "user_gps", "Y");
        MainThaiActivity main = open(me);
        View notice = main.findViewById(R.id.layNotice);
        assertTrue(waitFor(() -> notice.getVisibility() == View.VISIBLE, 10));
        assertEquals("Welcome to the members", ((TextView) main.findViewById(R.id.txtNotice)).getText().toString());
        notice.performClick();
        Intent page = nextStarted(5);
        assertEquals(".activity.WebTContents", page.getComponent().getShortClassName());
        assertEquals("https://example.org/news", page.getStringExtra("goUrl"));

        View banner = main.findViewById(R.id.layAD);
        assertTrue(waitFor(() -> banner.hasOnClickListeners(), 10));
        banner.performClick();
        assertEquals("market://details?id=kr.welnotix.thai&usno=" + me.getString("user_sno"), nextStarted(5).getDataString());

        // The backend's `members` map is keyed by the integer member number, so `getInt` is used
        // rather than the string form.
        Object member = ((Map<?, ?>) field(server.backend, "members")).get(me.getInt("user_sno"));
        assertEquals("13.75", ((Map<?, ?>) field(member, "f")).get("gps_lat"));
        assertEquals("100.5", ((Map<?, ?>) field(member, "f")).get("gps_lng"));
    }

    /** A field of the backend replacement's state. */
    private static Object field(Object owner, String name) throws Exception {
        // `getDeclaredField` finds only fields declared on the object's own class, not inherited
        // ones; `setAccessible` allows reading private fields.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
