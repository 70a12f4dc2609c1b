/*
 * Robolectric tests of the main screen, always reached through the start screen. `start()` marks
 * the permission preference, launches the start activity with optional push extras, and returns
 * the main-activity intent it started, without launching it. `member()` saves a signed-up user
 * number first, so the main screen runs for a member. `tab()` clicks one of four tab views and
 * waits for the fragment tagged "tName" plus that index to have a view. The tests then read
 * outcomes from started intents, shadow toasts and dialogs, the dialogs the activity keeps in
 * fields, and the static `tabBadge`.
 */
package kr.welnotix.thai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import app.chat.bang.BangFragment;
import app.chat.bang.MoreFragment;
import app.chat.bang.UserListFragment;
import kr.welnotix.thai.activity.EventTPopup;
import kr.welnotix.thai.activity.NoticeTWeb;
import kr.welnotix.thai.activity.ProfileT0;
import kr.welnotix.thai.activity.StartTActivity;
import util.AppUtils;

public class MainScreenTest extends AppTest {

    /** The start screen as a push opens it (gcm extras or none), past the permission screen: the main intent. */
    private Intent start(String gcmGubun, String gcmSno, String gcmMessage) throws Exception {
        // `commit()` writes synchronously, so the preference is stored before the start activity
        // reads it on the launch below.
        app.getSharedPreferences("chat_permit", 0).edit().putString("permit", "Y").commit();
        Intent intent = new Intent(app, StartTActivity.class);
        // When called with nulls, the three keys are still put, with null values; callers may
        // later overwrite the same keys on the returned main intent.
        intent.putExtra("gcmGubun", gcmGubun).putExtra("gcmSno", gcmSno).putExtra("gcmMessage", gcmMessage);
        launch(intent);
        // Any other next-started screen fails the class-name check, so every test using `start()`
        // depends on the start screen leading straight to the main activity.
        Intent main = nextStarted(10);
        assertEquals(MainThaiActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    private MainThaiActivity member() throws Exception {
        // Saving the `user_sno` from the sign-up answer is what separates a member run from the
        // guest test, which skips this step.
        AppUtils.saveMemberString(app, "user_sno", signUp("somchai", "M", "KR").getString("user_sno"));
        return (MainThaiActivity) launch(start(null, null, null));
    }

    private Fragment tab(MainThaiActivity main, int tab) throws Exception {
        // The index picks one of four tab views; an index outside 0–3 throws
        // `ArrayIndexOutOfBoundsException` before any click.
        main.findViewById(new int[] {R.id.tab_0, R.id.tab_1, R.id.tab_2, R.id.tab_3}[tab]).performClick();
        // A one-slot array lets the lambda below hand back the fragment it found, since a lambda
        // can only capture effectively final locals.
        Fragment[] f = new Fragment[1];
        // Both conditions are needed: the fragment is registered under its tag before its view
        // exists, and callers read views from it at once.
        waitFor(() -> (f[0] = main.getSupportFragmentManager().findFragmentByTag("tName" + tab)) != null
                && f[0].getView() != null, 5);
        return f[0];
    }

    /**
     * Tab 0's fragment is present right after launch without a click; after visiting tabs 1 and 2
     * and returning, the manager holds exactly one fragment, so a tab switch replaces the shown
     * fragment instead of adding another.
     */
    @Test
    public void tabsSwitchTheirFragments() throws Exception {
        MainThaiActivity main = member();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tName0") instanceof UserListFragment);
        Fragment chat = tab(main, 1);
        assertTrue(chat instanceof BangFragment);
        assertEquals(View.VISIBLE, chat.getView().findViewById(R.id.lay_list).getVisibility());
        Fragment more = tab(main, 2);
        assertTrue(more instanceof MoreFragment);
        // The more tab shows the member's nickname only after its own load, hence the wait rather
        // than a direct check.
        assertTrue(waitFor(() -> texts(more.getView()).contains("somchai"), 5));
        assertTrue(tab(main, 0) instanceof UserListFragment);
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void noticeAnswersWithoutTheirKeysShowNoNoticeBar() throws Exception {
        MainThaiActivity main = member();
        answerBare("app1");
        // Tab 1 is checked first, so tab 0's bar is read after switching back to it, not only
        // after its first load.
        assertNotEquals(View.VISIBLE, noticeBar(main, 1).getVisibility());
        assertNotEquals(View.VISIBLE, noticeBar(main, 0).getVisibility());
    }

    /** The tab's notice bar, once the tab's server calls have answered. */
    private View noticeBar(MainThaiActivity main, int tab) throws Exception {
        View notice = tab(main, tab).getView().findViewById(R.id.layNotice);
        assertTrue(waitFor(AppTest::callsEnded, 10));
        // Answers can post view changes to the main thread; idling the main looper runs them
        // before the caller reads the bar's visibility.
        shadowOf(Looper.getMainLooper()).idle();
        return notice;
    }

    @Test
    public void myPageLoadsAgainOnResumeAfterAFailedLoad() throws Exception {
        AppUtils.saveMemberString(app, "user_sno", signUp("somchai", "M", "KR").getString("user_sno"));
        // The activity is built through a controller rather than `launch()` so the test can pause
        // and resume it later.
        ActivityController<MainThaiActivity> main = Robolectric.buildActivity(MainThaiActivity.class, start(null, null, null)).setup();
        AppUtils.putServerPref(app, "app2", server.getBaseUrl() + "/down"); // answers nothing
        Fragment more = tab(main.get(), 2);
        assertTrue(waitFor(() -> app.getString(R.string.internet_nogood).equals(ShadowToast.getTextOfLatestToast()), 5));
        AppUtils.putServerPref(app, "app2", server.getBaseUrl());
        // Only a reload triggered by the resume can make the nickname appear, because the failed
        // load left the fragment without data.
        main.pause().resume();
        assertTrue(waitFor(() -> texts(more.getView()).contains("somchai"), 5));
    }

    @Test
    public void adsAndNoticesWithoutABackgroundColourLeaveTheTabsShown() throws Exception {
        // Each ad and banner row leaves its colour field empty; the test then checks that the tabs
        // still show and that the ad layout gets no click listener.
        restartBackend("ad|user|house.png|https://example.org/|", "ad|more|house.png|https://example.org/|",
                "banner|user||Y||||Members", "banner|bang||Y||||Rooms");
        MainThaiActivity main = member();
        waitFor(() -> false, 3); // the members tab's ad loads a second after it shows
        assertNotEquals(View.VISIBLE, noticeBar(main, 1).getVisibility());
        Fragment more = tab(main, 2);
        // A condition that is never true makes `waitFor` run to its limit, so this is a fixed
        // pause, as on the earlier line.
        waitFor(() -> false, 3);
        // `isResumed()` shows the more tab survived the ad load.
        assertTrue(more.isResumed() && !main.findViewById(R.id.layAD).hasOnClickListeners());
    }

    /**
     * With no `user_sno` saved, the start leads on to the sign-up profile screen, and the chat tab
     * shows its login layout while its list stays invisible.
     */
    @Test
    public void guestIsSentToSignUpAndSeesNoChatList() throws Exception {
        MainThaiActivity main = (MainThaiActivity) launch(start(null, null, null));
        assertEquals(ProfileT0.class.getName(), nextStarted(5).getComponent().getClassName());
        Fragment chat = tab(main, 1);
        assertEquals(View.VISIBLE, chat.getView().findViewById(R.id.lay_login).getVisibility());
        assertEquals(View.INVISIBLE, chat.getView().findViewById(R.id.lay_list).getVisibility());
    }

    @Test
    public void eventsOfTheStartOpenTheirPopupUntilNeverAgain() throws Exception {
        // The backend holds one event, number 7; the start of the main screen must open its popup
        // with that number.
        restartBackend("event|7|Summer|<p>Summer event</p>");
        MainThaiActivity main = member();
        Intent popup = nextStarted(5);
        assertEquals(EventTPopup.class.getName(), popup.getComponent().getClassName());
        assertEquals("7", popup.getStringExtra("eventSno"));
        EventTPopup shown = (EventTPopup) launch(popup);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.btnNever).getVisibility());
        shown.findViewById(R.id.btnNever).performClick();

        // Launching the same main intent again runs the start-of-screen event check once more;
        // after "never" was pressed, nothing is started within the wait.
        launch(main.getIntent());
        assertNull(nextStarted(2));
    }

    @Test
    public void anAdGapShowsTheStartAdBehindALoadingDialog() throws Exception {
        // With the `ad_gap_end` config row set, the loading dialog must already be among the shown
        // dialogs right after launch.
        restartBackend("config|ad_gap_end|1");
        MainThaiActivity main = member();
        assertTrue(ShadowDialog.getShownDialogs().contains(main.adLoadingDialog));
        assertTrue(waitFor(() -> !main.adLoadingDialog.isShowing(), 5)); // the ad closed
    }

    @Test
    public void pushNoticeOpensThatNotice() throws Exception {
        AppUtils.saveMemberString(app, "user_sno", signUp("somchai", "M", "KR").getString("user_sno"));
        // The push type "notice" and its number "12" reach the notice screen as `bo_table` and
        // `wr_id`, checked below.
        launch(start("notice", "12", "New notice"));
        Intent notice = nextStarted(5);
        assertEquals(NoticeTWeb.class.getName(), notice.getComponent().getClassName());
        assertEquals("12", notice.getStringExtra("wr_id"));
        assertEquals("notice", notice.getStringExtra("bo_table"));
    }

    @Test
    public void pushEventOpensItsPopupAndPushMainShowsItsMessage() throws Exception {
        Intent main = member().getIntent();
        // `putExtra` changes the intent object the activity holds, so the later launch below still
        // carries `gcmSno` "9" beside the new type.
        launch(main.putExtra("gcmGubun", "event").putExtra("gcmSno", "9"));
        Intent popup = nextStarted(5);
        assertEquals(EventTPopup.class.getName(), popup.getComponent().getClassName());
        assertEquals("9", popup.getStringExtra("eventSno"));
        // A popup opened from a push hides its "never" button, unlike the popup opened at start in
        // the event test.
        assertEquals(View.GONE, launch(popup).findViewById(R.id.btnNever).getVisibility());

        launch(main.putExtra("gcmGubun", "main").putExtra("gcmMessage", "Welcome back"));
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5));
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("Welcome back"));
    }

    @Test
    public void backOpensTheQuitDialogWithItsAdWhoseQuitEndsTheApp() throws Exception {
        MainThaiActivity main = member();
        main.onBackPressed();
        Dialog quit = main.quitDialog;
        assertTrue(quit.isShowing());
        assertTrue(((ViewGroup) quit.findViewById(R.id.bannerContainer)).getChildAt(0) instanceof AdView);
        // The quit dialog's button layout becomes visible only after a delay, hence the wait.
        assertTrue(waitFor(() -> quit.findViewById(R.id.btn_lay).getVisibility() == View.VISIBLE, 5));
        quit.findViewById(R.id.dialog_button_app_quit_cancel).performClick();
        assertTrue(!quit.isShowing() && !ShadowProcess.wasKilled(Process.myPid()));

        Thread.sleep(2000); // a back within 2 s of the last opens no dialog
        main.onBackPressed();
        // Each accepted back press builds a new quit dialog object, so the field no longer points
        // to the dialog dismissed above.
        assertNotEquals(quit, main.quitDialog);
        main.quitDialog.findViewById(R.id.dialog_button_app_quit).performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void chatTabBadgeCountsUnreadMessages() throws Exception {
        JSONObject her = signUp("malee", "F", "KR");
        JSONObject me = signUp("somchai", "M", "KR");
        AppUtils.saveMemberString(app, "user_sno", me.getString("user_sno"));
        // Two messages are sent to this member before the main screen opens, so the badge must
        // read "2" on its first load.
        talk(her, me, "Hello");
        talk(her, me, "Hello");

        MainThaiActivity main = (MainThaiActivity) launch(start(null, null, null));
        assertTrue(waitFor(() -> MainThaiActivity.tabBadge.getVisibility() == View.VISIBLE, 5));
        assertEquals("2", MainThaiActivity.tabBadge.getText().toString());

        tab(main, 1).getView().findViewById(R.id.layReadAll).performClick();
        // Read-all takes effect only after the confirmation's positive button, after which the
        // badge must go from visible to gone.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> MainThaiActivity.tabBadge.getVisibility() == View.GONE, 5));
    }
}
