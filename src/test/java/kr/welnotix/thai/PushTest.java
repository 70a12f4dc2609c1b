/*
 * Robolectric tests of push handling. A talk sent through the test server records a push, and its
 * data string is handed to the app's messaging service through FirebaseMessagingService.deliver.
 * The tests then check which notifications the notification manager holds and what tapping one
 * opens. Covered cases: a chat push for a closed room, for the open room, with push turned off,
 * and while the rooms tab is shown; notice and main pushes opened through the start screen; and a
 * new token being stored and uploaded.
 */
package kr.welnotix.thai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.bang.BangFragment;
import kr.welnotix.thai.activity.ChatTActivity;
import kr.welnotix.thai.function.InstanceIDTService;
import util.AppUtils;
import util.JsonHttp;

public class PushTest extends AppTest {

    /** Screens earlier tests in this JVM left open still mark a room or the rooms list as shown. */
    @Before
    public void noScreenShown() {
        ChatTActivity.active = false;
        MainThaiActivity.isChatListShown = false;
    }

    /** Acts as the member, whose device start.php registered with the push token. */
    private void actOnDevice(JSONObject member, String token) throws Exception {
        actAs(member);
        Map<String, String> p = new HashMap<>();
        p.put("user_sno", member.getString("user_sno"));
        p.put("gcm_id", token);
        // Posting the token as gcm_id to start.php registers the device, so the server records
        // pushes for this member.
        JsonHttp.postJson(server.getBaseUrl() + "/chat/start.php", p);
    }

    /** Sends a talk (talk_send77.php); the push the server sent for it. */
    private String pushedTalk(JSONObject from, JSONObject to, String text) throws Exception {
        talk(from, to, text);
        List<Map<String, Object>> pushes = server.backend.pushes;
        // The newest push's data field is the JSON text the app parses.
        return (String) pushes.get(pushes.size() - 1).get("data");
    }

    private void deliver(String data) {
        // The app reads the whole payload from the single data key.
        FirebaseMessagingService.deliver(app, new RemoteMessage("push", Collections.singletonMap("data", data)));
    }

    private List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Intent tap(Notification n) {
        // A notification's tap is its PendingIntent; the shadow returns the intent it would send.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void aTalkDeliveredAsAPushGivesTheOtherMemberTheNotificationThatOpensTheRoom() throws Exception {
        JSONObject anna = signUp("Anna", "F", "TH");
        JSONObject bora = signUp("Bora", "F", "TH");
        // The token comes from the messaging instance, the same one the app would report.
        actOnDevice(bora, FirebaseMessaging.getInstance().token());

        deliver(pushedTalk(anna, bora, "Hello Bora"));
        Notification n = shown().get(0);
        assertEquals("Hello Bora", n.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(n.extras.getString(Notification.EXTRA_TITLE).startsWith("Anna"));
        deliver(pushedTalk(signUp("Chai", "F", "TH"), bora, "Hello from Chai"));
        // A push from a second sender adds a second notification instead of replacing the first.
        assertEquals(2, shown().size());
        assertFalse(shadowOf(n.contentIntent).isCanceled()); // each sender's notification keeps its own
        // setup runs the room screen through create, start and resume with the tapped intent, as a
        // real tap would.
        ActivityController<ChatTActivity> open = Robolectric.buildActivity(ChatTActivity.class, tap(n)).setup();
        ChatTActivity room = open.get();
        // The room must load its messages and include Anna's talk.
        assertTrue(waitFor(() -> room.messages != null && room.messages.stream().anyMatch(m -> "Hello Bora".equals(m.message)), 10));
        assertEquals(anna.getString("user_sno"), room.getIntent().getBundleExtra("INFO").getString("gcm_fuser_sno"));
        // The screen is paused and stopped so it no longer counts as shown.
        open.pause().stop();
    }

    @Test
    public void aChatPushForTheOpenRoomOrWithPushOffShowsNothingButTellsTheRoom() throws Exception {
        JSONObject anna = signUp("Anna", "F", "TH");
        JSONObject bora = signUp("Bora", "F", "TH");
        actOnDevice(bora, "bora-device");
        String push = pushedTalk(anna, bora, "Hi");
        Bundle info = new Bundle();
        info.putString("gcm_fuser_sno", anna.getString("user_sno"));
        // The INFO bundle is built like a tapped chat intent, with the sender and the room from
        // the push, so this room is the one the push names.
        info.putString("gcm_bang_sno", new JSONObject(push).getString("gcm_bang_sno"));
        ActivityController<ChatTActivity> open = Robolectric.buildActivity(ChatTActivity.class,
                new Intent(app, ChatTActivity.class).putExtra("INFO", info)).setup();
        int[] told = new int[1];
        // Counts local broadcasts on "Msg"; the array lets the anonymous receiver change the
        // count.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told[0]++;
            }
        }, new IntentFilter("Msg"));
        deliver(push);
        // A push for the open room must broadcast once and show no notification.
        assertTrue(waitFor(() -> told[0] == 1, 2));
        assertTrue(shown().isEmpty());

        open.pause().stop();
        // With user_push set to N, the chat, topic and check pushes all show nothing.
        AppUtils.saveMemberString(app, "user_push", "N");
        deliver(push);
        deliver("{\"gcm_gubun\":\"topic\",\"til\":\"Sale\",\"msg\":\"Today\",\"img\":\"\",\"sno\":\"1\"}");
        deliver("{\"gcm_gubun\":\"check\"}");
        assertTrue(shown().isEmpty());

        AppUtils.saveMemberString(app, "user_push", "Y");
        // Replacing the quoted mess value makes the same push a profile push, which does show with
        // push back on.
        deliver(push.replace("\"mess\"", "\"profile\""));
        Notification first = shown().get(0);
        Thread.sleep(1000); // a profile push's notification is numbered by the second
        deliver(push.replace("\"mess\"", "\"profile\""));
        assertEquals(2, shown().size());
        // The first profile notification's intent is still live after the second arrives.
        assertFalse(shadowOf(first.contentIntent).isCanceled());
        Intent profile = tap(first);
        // Tapping a profile notification opens the profile view with the sender's sno.
        assertEquals(".activity.ProfileTView", profile.getComponent().getShortClassName());
        assertEquals(anna.getString("user_sno"), profile.getBundleExtra("INFO").getString("gcm_fuser_sno"));
    }

    @Test
    public void aChatPushWhileTheRoomsTabIsShownRefreshesItWithoutANotification() throws Exception {
        JSONObject anna = signUp("Anna", "F", "TH");
        JSONObject bora = signUp("Bora", "F", "TH");
        actOnDevice(bora, "bora-device");
        talk(anna, bora, "Hi");
        MainThaiActivity main = (MainThaiActivity) launch(new Intent(app, MainThaiActivity.class));
        main.findViewById(R.id.tab_1).performClick();
        BangFragment[] tab = new BangFragment[1];
        // The rooms tab is fragment tName1; the wait lasts until it has loaded its one room.
        assertTrue(waitFor(() -> (tab[0] = (BangFragment) main.getSupportFragmentManager().findFragmentByTag("tName1")) != null
                && tab[0].listView != null && !tab[0].busy && tab[0].items.size() == 1, 10));

        deliver(pushedTalk(anna, bora, "Are you there?"));
        // While the rooms tab is shown, a chat push raises no notification; the tab reloads and
        // its first row shows the new text.
        assertTrue(shown().isEmpty());
        assertTrue(waitFor(() -> !tab[0].busy
                && texts(tab[0].adapter.getView(0, null, tab[0].listView)).contains("Are you there?"), 10));
    }

    @Test
    public void aNoticePushOpensTheNoticeThroughTheStartScreen() throws Exception {
        // A permit of Y lets the start screen pass on to the main screen.
        app.getSharedPreferences("chat_permit", 0).edit().putString("permit", "Y").commit();
        deliver("{\"gcm_gubun\":\"notice\",\"til\":\"News\",\"msg\":\"Read this\",\"img\":\"\",\"sno\":\"7\"}");
        Notification n = shown().get(0);
        assertEquals("News", n.extras.getString(Notification.EXTRA_TITLE));
        // A notice notification opens the start screen, not the notice itself.
        assertEquals(".activity.StartTActivity", tap(n).getComponent().getShortClassName());
        launch(tap(n));
        Intent main = nextStarted(10);
        assertEquals(".MainThaiActivity", main.getComponent().getShortClassName());
        launch(main);
        Intent next;
        // Skips started intents until the notice page appears or none is left.
        while ((next = nextStarted(5)) != null && !next.getComponent().getShortClassName().equals(".activity.NoticeTWeb")) {
        }
        // The notice page gets the push's sno as wr_id.
        assertEquals("7", next.getStringExtra("wr_id"));
    }

    @Test
    public void aMainPushShowsItsMessageOnTheMainScreen() throws Exception {
        app.getSharedPreferences("chat_permit", 0).edit().putString("permit", "Y").commit();
        deliver("{\"gcm_gubun\":\"main\",\"til\":\"Hello\",\"msg\":\"Welcome back\",\"img\":\"\",\"sno\":\"0\"}");
        // The tap opens the start screen, whose next activity is the main screen, where the
        // message must appear in an alert.
        launch(tap(shown().get(0)));
        launch(nextStarted(10));
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Welcome back".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 5));
    }

    @Test
    public void aNewTokenIsStoredAndUploadedToTheServer() throws Exception {
        // The service is created and handed a token, as the messaging library does when the token
        // changes.
        Robolectric.buildService(InstanceIDTService.class).create().get().onNewToken("new-token");
        // The token is stored as regId in the fbase preferences.
        assertEquals("new-token", app.getSharedPreferences("fbase", 0).getString("regId", ""));
        // The upload runs in the background, so the test waits for the server's devices map to
        // hold the token.
        assertTrue(waitFor(() -> server.backend.devices.containsValue("new-token"), 10));
    }
}
