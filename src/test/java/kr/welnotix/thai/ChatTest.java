/*
 * Robolectric tests of the chat rooms and the rooms tab, run against AppTest's backend
 * replacement. Members are made by posting to profile_save_new.php and talks are posted straight
 * to the server; a test then acts as one member by storing that member's fields and the server
 * URLs. Each room is opened as a ChatTActivity controller kept in rooms, so leaveRooms can pause
 * and stop it after the test or before the acting member changes. The tests wait on conditions
 * with waitFor, which steps the main looper while the app's server calls run on real threads.
 * Dialogs are found as ShadowDialog's latest dialog.
 */
package kr.welnotix.thai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.bang.BangFragment;
import kr.welnotix.thai.activity.ChatScrollListener;
import kr.welnotix.thai.activity.ChatTActivity;
import kr.welnotix.thai.activity.PoliceTReport;
import kr.welnotix.thai.activity.ProfileTView;
import util.AppUtils;
import util.JsonHttp;

public class ChatTest extends AppTest {

    /** Signs a member up through profile_save_new.php, as the sign-up screens post it. */
    private JSONObject member(String name, String sex) {
        Map<String, String> p = new HashMap<>();
        p.put("user_name", name);
        p.put("user_sex", sex);
        p.put("user_country", "TH");
        p.put("user_birth", "1995-05-05");
        p.put("user_tall", "155cm");
        p.put("user_weight", "40kg");
        p.put("user_subject", "1");
        p.put("user_set_lang", "en");
        // The user object carries user_sno, user_name and user_uuid, which openRoom and talk read.
        return JsonHttp.postJson(server.getBaseUrl() + "/chat/profile_save_new.php", p).optJSONObject("user");
    }

    /**
     * Each room opened through open() is kept here in opening order; the last one is the activity
     * open() returns.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> rooms = new java.util.ArrayList<>();

    /** Leaves the open rooms, which stop polling. */
    @After
    public void leaveRooms() {
        for (org.robolectric.android.controller.ActivityController<?> room : rooms) {
            // Pause and then stop follows the lifecycle order, taking each resumed room down.
            room.pause().stop();
        }
        // Clearing the list stops a second call (actAs and then @After) from stopping the same
        // controllers again.
        rooms.clear();
    }

    /** Acts as the member, as StartTActivity stores it (the open rooms are left). */
    @Override
    protected void actAs(JSONObject user) throws Exception {
        // Rooms opened as the previous member are left before the stored member changes, so none
        // of them goes on running under the new member.
        leaveRooms();
        super.actAs(user);
    }

    /** Opens a room as the members tab does: by the partner, with the room number if known. */
    private ChatTActivity openRoom(JSONObject partner, String bangSno) throws Exception {
        Bundle info = new Bundle();
        // The partner's number and name identify the room; tests that start a room with no room
        // number yet pass "" as gcm_bang_sno.
        info.putString("gcm_fuser_sno", partner.getString("user_sno"));
        info.putString("gcm_fuser_name", partner.getString("user_name"));
        info.putString("gcm_bang_sno", bangSno);
        return open(new Intent(app, ChatTActivity.class).putExtra("INFO", info));
    }

    private ChatTActivity open(Intent intent) {
        // setup() creates, starts and resumes the room, so its first load begins here.
        rooms.add(Robolectric.buildActivity(ChatTActivity.class, intent).setup());
        return (ChatTActivity) rooms.get(rooms.size() - 1).get();
    }

    private static String shown(ChatTActivity chat) {
        StringBuilder out = new StringBuilder();
        // A null convertView builds a fresh row each time, and its visible texts are joined, so
        // assertions see what the row displays.
        for (int i = 0; i < chat.adapter.getCount(); i++) {
            out.append(texts(chat.adapter.getView(i, null, chat.messageList)));
        }
        return out.toString();
    }

    private static void send(ChatTActivity chat, String text) throws Exception {
        ((EditText) chat.findViewById(R.id.chat_msg)).setText(text);
        // Sending is asynchronous, so callers wait on shown() to see the message.
        chat.findViewById(R.id.sendbtn).performClick();
    }

    @Test
    public void theTranslationMenuWaitsForTheRoomToLoad() throws Exception {
        JSONObject bora = member("Bora", "F");
        actAs(member("Anna", "F"));
        AppUtils.putServerPref(app, "chat", server.getBaseUrl() + "/down"); // the history answers nothing
        ChatTActivity chat = openRoom(bora, "");
        // Waiting for every AsyncTask to end makes sure the history call has finished without an
        // answer, so the menu is pressed on a room that never loaded.
        assertTrue(waitFor(AppTest::callsEnded, 10));
        chat.findViewById(R.id.layPolice).performClick();
        // A null dialog means pressing the menu opened nothing.
        assertEquals(null, chat.dialog);
    }

    private BangFragment roomsTab() throws Exception {
        // tab_1 is expected to show the rooms fragment under the tag tName1.
        Activity main = launch(new Intent(app, MainThaiActivity.class));
        main.findViewById(R.id.tab_1).performClick();
        BangFragment[] tab = new BangFragment[1];
        // The wait ends once the fragment exists, has its list view and its busy flag has cleared.
        waitFor(() -> (tab[0] = (BangFragment) ((MainThaiActivity) main).getSupportFragmentManager()
                .findFragmentByTag("tName1")) != null && tab[0].listView != null && !tab[0].busy, 10);
        return tab[0];
    }

    /** The alert dialog on screen, waiting for one other than the given one. */
    private static Dialog alert(Dialog before) throws Exception {
        // Unlike nextDialog, only an AlertDialog counts, and the latest dialog is returned even
        // after the 10-second timeout.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing(), 10);
        return ShadowDialog.getLatestDialog();
    }

    /** The rows the rooms tab shows, once it has loaded. */
    private static String row(BangFragment rooms) {
        StringBuilder out = new StringBuilder();
        // Checking busy in the loop condition makes row return "" while a load runs, so a regex
        // can only match once loading ends.
        for (int i = 0; !rooms.busy && i < rooms.items.size(); i++) {
            out.append(texts(rooms.adapter.getView(i, null, rooms.listView)));
        }
        // Whole lines shaped like yyyy-MM-dd HH:mm are removed, so the expected rows do not depend
        // on the clock.
        return out.toString().replaceAll("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d\n", "");
    }

    private ChatTActivity openFromRooms(BangFragment rooms) throws Exception {
        // Clicking the first row makes the fragment start the room, and open() builds that intent
        // as a kept controller.
        rooms.listView.performItemClick(null, 0, 0);
        return open(nextStarted(5));
    }

    @Test
    public void twoMembersChatBothWaysWithTextAndPhoto() throws Exception {
        JSONObject anna = member("Anna", "F");
        JSONObject bora = member("Bora", "F");
        actAs(anna);
        ChatTActivity chat = openRoom(bora, "");
        assertTrue(waitFor(() -> !chat.loading, 10));
        send(chat, "Hello Bora");
        assertTrue(waitFor(() -> shown(chat).contains("Hello Bora"), 10));

        // An 8x8 PNG written to the cache directory is handed to the room as the picked picture.
        File png = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result passes the file's Uri to the room, and the send press below sends it.
        chat.onActivityResult(58944, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        chat.findViewById(R.id.sendbtn).performClick();
        // The count is taken after the press, so the wait sees the message that was added for the
        // picture, and selectedBitmap going back to null.
        int before = chat.messages.size();
        assertTrue(waitFor(() -> chat.messages.size() > before && chat.selectedBitmap == null, 10));
        assertEquals("M", chat.messages.get(chat.messages.size() - 1).gubun);

        actAs(bora);
        BangFragment rooms = roomsTab();
        // The 2 matches the two messages Anna sent, the text and the picture; the last one shows
        // as [Photo].
        assertTrue(row(rooms).matches("Anna\n.*\n\\[Photo]\n2\n"));
        ChatTActivity reply = openFromRooms(rooms);
        assertTrue(waitFor(() -> shown(reply).contains("Hello Bora"), 10));
        send(reply, "Hi Anna");
        assertTrue(waitFor(() -> shown(reply).contains("Hi Anna"), 10));

        actAs(anna);
        rooms = roomsTab();
        // Anna now has one unread message, Bora's reply.
        assertTrue(row(rooms).matches("Bora\n.*\nHi Anna\n1\n"));
        ChatTActivity back = openFromRooms(rooms);
        assertTrue(waitFor(() -> shown(back).contains("Hi Anna"), 10));
        // After this broadcast the tab is expected to reload its rows, now with no count, since
        // Anna has opened the room.
        app.sendBroadcast(new Intent("kr.welnotix.thai.view").setData(Uri.parse("welnotix:")));
        // rooms is reassigned above and a lambda can only capture an effectively final local, so
        // it is copied here.
        BangFragment tab = rooms;
        assertTrue(waitFor(() -> row(tab).matches("Bora\n.*\nHi Anna\n"), 10));
    }

    @Test
    public void theRoomsTabShowsItsNoticeReadsAllDeletesOneAndAll() throws Exception {
        // restartBackend appends this line to the operator data and starts a fresh backend before
        // any member is made.
        restartBackend("banner|bang||Y|#ffe0e0|||Be kind in the rooms");
        JSONObject anna = member("Anna", "F");
        // Each partner sends Anna one talk, which gives two rooms with one unread message each.
        talk(member("Bora", "F"), anna, "Hi from Bora");
        talk(member("Chai", "F"), anna, "Hi from Chai");
        actAs(anna);
        BangFragment rooms = roomsTab();
        View tab = rooms.getView();
        assertTrue(waitFor(() -> texts(tab.findViewById(R.id.layNotice)).contains("Be kind in the rooms"), 5));
        // Both rows are checked with contains, so the order of the two rooms does not matter.
        assertTrue(row(rooms).contains("Hi from Chai\n1\n") && row(rooms).contains("Hi from Bora\n1\n"));

        tab.findViewById(R.id.layReadAll).performClick();
        // nextDialog(null, 2) takes whatever dialog shows within two seconds, and the positive
        // button confirms it.
        press(nextDialog(null, 2), DialogInterface.BUTTON_POSITIVE);
        // Both rooms remain, but no row still has a count line of 1.
        assertTrue(waitFor(() -> rooms.items.size() == 2 && !row(rooms).contains("\n1\n"), 5));

        // The listener is called directly with position 0, as a long press on the first row would.
        rooms.listView.getOnItemLongClickListener().onItemLongClick(rooms.listView, null, 0, 0);
        press(nextDialog(null, 2), DialogInterface.BUTTON_POSITIVE);
        // The backreference requires the remaining row's message to come from the partner its name
        // shows, whichever of the two is left.
        assertTrue(waitFor(() -> row(rooms).matches("(Bora|Chai)\n.*\n(Hi from \\1)\n"), 5));

        tab.findViewById(R.id.layDelAll).performClick();
        press(nextDialog(null, 2), DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> !rooms.busy && rooms.items.isEmpty(), 5));
    }

    @Test
    public void aRoomOpenedByItsNumberLoadsOlderPagesAndPollsOnAPush() throws Exception {
        JSONObject anna = member("Anna", "F");
        JSONObject bora = member("Bora", "F");
        // With 25 talks from Bora the room holds more lines than its first page shows.
        for (int i = 1; i <= 25; i++) {
            talk(bora, anna, "Line " + i);
        }
        actAs(anna);
        ChatTActivity chat = openFromRooms(roomsTab());
        assertTrue(waitFor(() -> shown(chat).contains("Line 25\n") && !chat.pageLoading, 10));
        assertFalse(shown(chat).contains("Line 5\n"));
        // The listener is told the first visible row is 0, with 5 visible out of all messages, and
        // the older page is expected to load.
        new ChatScrollListener(chat).onScroll(chat.messageList, 0, 5, chat.messages.size());
        assertTrue(waitFor(() -> shown(chat).contains(")\nBora\nLine 1\n"), 10));

        talk(bora, anna, "Are you there?");
        // The local broadcast "Msg" carrying this room's number plays the push, after which the
        // room is expected to fetch the new talk.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("Msg").putExtra("gcm_bang_sno", chat.bangSno));
        assertTrue(waitFor(() -> shown(chat).contains("Are you there?"), 10));
    }

    @Test
    public void theRoomMenuTogglesFriendAndBlockSavesTranslationAndDeletesTheRoom() throws Exception {
        JSONObject anna = member("Anna", "F");
        talk(member("Bora", "F"), anna, "Hello");
        actAs(anna);
        ChatTActivity chat = openFromRooms(roomsTab());
        // langNames must be loaded before the translation dialog is used below.
        assertTrue(waitFor(() -> !chat.loading && chat.langNames != null, 10));

        chat.findViewById(R.id.layFriend).performClick();
        // Each toggle is confirmed by the app's own string appearing as the latest toast.
        assertTrue(waitFor(() -> app.getString(R.string.str_friend_ok).equals(ShadowToast.getTextOfLatestToast()), 5));
        chat.findViewById(R.id.layBlock).performClick();
        assertTrue(waitFor(() -> app.getString(R.string.str_block_ok).equals(ShadowToast.getTextOfLatestToast()), 5));

        chat.findViewById(R.id.layPolice).performClick();
        ((CheckBox) chat.dialog.findViewById(R.id.chkOn)).setChecked(true);
        // With chkOn checked, pressing bt_right is expected to store user_trans_on as Y for the
        // member.
        chat.dialog.findViewById(R.id.bt_right).performClick();
        assertTrue(waitFor(() -> AppUtils.getMemberString(app, "user_trans_on").equals("Y"), 5));

        chat.findViewById(R.id.layDelBang).performClick();
        // chat.dialog, the translation dialog, is passed as the one to skip, so the delete
        // confirmation is the dialog found.
        press(nextDialog(chat.dialog, 2), DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> app.getString(R.string.str_del_ok).equals(ShadowToast.getTextOfLatestToast()), 5));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void aRoomOpenedFromAProfilePollsTheRepliesAndIsDeletedFromItsMenu() throws Exception {
        JSONObject anna = member("Anna", "F");
        JSONObject bora = member("Bora", "F");
        actAs(anna);
        ProfileTView profile = (ProfileTView) launch(new Intent(app, ProfileTView.class)
                .putExtra("view_user", bora.getString("user_sno")));
        // userBundle is set once Bora's profile has loaded, and only then does btnChat have a
        // partner.
        assertTrue(waitFor(() -> profile.userBundle != null, 10));
        profile.findViewById(R.id.btnChat).performClick();
        ChatTActivity chat = open(nextStarted(5));
        assertTrue(waitFor(() -> !chat.loading, 10));
        send(chat, "Hello Bora");
        assertTrue(waitFor(() -> shown(chat).contains("Hello Bora"), 10));
        talk(bora, anna, "Hi Anna");
        // These talks reach the room with no push sent, so the room must fetch them by itself; the
        // waits are 20 seconds long.
        assertTrue(waitFor(() -> shown(chat).contains("Hi Anna"), 20));
        talk(bora, anna, "How are you?");
        assertTrue(waitFor(() -> shown(chat).contains("How are you?"), 20));

        chat.findViewById(R.id.layDelBang).performClick();
        press(nextDialog(chat.dialog, 2), DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> app.getString(R.string.str_del_ok).equals(ShadowToast.getTextOfLatestToast()), 5));
        assertTrue(chat.isFinishing());
        // The deleted room no longer appears in Anna's rooms tab.
        assertTrue(roomsTab().items.isEmpty());
    }

    @Test
    public void anEmptyMessageIsRefusedAndAGiftGoesOnlyWhenThePointsCoverIt() throws Exception {
        // The flower gift brings the points from this bonus down to "0p", so it costs the whole
        // 1000.
        restartBackend("config|signup_bonus|1000");
        JSONObject bora = member("Bora", "F");
        actAs(member("Anna", "F"));
        ChatTActivity chat = openRoom(bora, "");
        assertTrue(waitFor(() -> !chat.loading, 10));
        // An empty field is refused at once with the no_message toast, so no wait is needed.
        chat.findViewById(R.id.sendbtn).performClick();
        assertEquals(app.getString(R.string.no_message), ShadowToast.getTextOfLatestToast());

        chat.findViewById(R.id.giftBtn).performClick();
        chat.dialog.findViewById(R.id.gift_btn_flower).performClick();
        press(nextDialog(chat.dialog, 2), DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> "G".equals(chat.messages.get(chat.messages.size() - 1).gubun), 10));
        assertEquals("0p", ((TextView) chat.findViewById(R.id.txtPoint)).getText().toString());

        chat.findViewById(R.id.giftBtn).performClick();
        chat.dialog.findViewById(R.id.gift_btn_ring).performClick();
        // The ring is confirmed in its own dialog; the refusal then arrives as a further dialog
        // with the not-enough-points text.
        Dialog ask = nextDialog(chat.dialog, 2);
        press(ask, DialogInterface.BUTTON_POSITIVE);
        Dialog refused = nextDialog(ask, 10);
        assertTrue(texts(refused.getWindow().getDecorView()).contains("You do not have enough points."));
    }

    @Test
    public void aMemberIsReportedFromTheRoom() throws Exception {
        JSONObject bora = member("Bora", "F");
        actAs(member("Anna", "F"));
        ChatTActivity chat = openRoom(bora, "");
        chat.findViewById(R.id.laySingo).performClick();
        // laySingo starts PoliceTReport, which is launched from the intent the room started.
        PoliceTReport report = (PoliceTReport) launch(nextStarted(5));
        ((EditText) report.findViewById(R.id.txt_contents)).setText("x");
        report.findViewById(R.id.bt_submit).performClick();
        // A one-letter report brings up the singo2 message instead of being sent.
        Dialog tooShort = nextDialog(null, 2);
        assertTrue(texts(tooShort.getWindow().getDecorView()).contains(app.getString(R.string.singo2)));
        press(tooShort, DialogInterface.BUTTON_POSITIVE);

        ((EditText) report.findViewById(R.id.txt_contents)).setText("Asked me for money");
        report.findViewById(R.id.bt_submit).performClick();
        // The second press confirms sending; the report screen finishes and the last toast carries
        // the thanks text.
        press(nextDialog(tooShort, 2), DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(report::isFinishing, 10));
        assertEquals("Thank you for your report. We will look into it.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theEmailPromptRegistersTheAddressBeforeTheMessageGoes() throws Exception {
        restartBackend("config|require_email|Y");
        JSONObject bora = member("Bora", "F");
        actAs(member("Anna", "F"));
        ChatTActivity chat = openRoom(bora, "");
        assertTrue(waitFor(() -> !chat.loading, 10));
        send(chat, "Hello");
        // With require_email set to Y, the first send brings up an alert, and its positive button
        // opens the email prompt in chat.dialog.
        press(alert(null), DialogInterface.BUTTON_POSITIVE);
        ((EditText) chat.dialog.findViewById(R.id.edtMessage)).setText("anna@example.com");
        // The prompt is kept so alert() waits for a dialog other than it.
        Dialog prompt = chat.dialog;
        prompt.findViewById(R.id.bt_right).performClick();
        Dialog done = alert(prompt);
        assertTrue(texts(done.getWindow().getDecorView()).contains(app.getString(R.string.mail_comp)));
        // Sending again after the address is registered lets the message appear.
        chat.findViewById(R.id.sendbtn).performClick();
        assertTrue(waitFor(() -> shown(chat).contains("Hello\n"), 10));

    }

    @Test
    public void aManWithoutATicketIsSentToBuyOne() throws Exception {
        JSONObject bora = member("Bora", "F");
        // The acting member has sex M, and sending leads to an alert whose positive button is
        // expected to start TicketTBuy.
        actAs(member("Chan", "M"));
        ChatTActivity man = openRoom(bora, "");
        assertTrue(waitFor(() -> !man.loading, 10));
        send(man, "Hi");
        press(alert(null), DialogInterface.BUTTON_POSITIVE);
        assertEquals(".activity.TicketTBuy", nextStarted(5).getComponent().getShortClassName());
    }
}
