/*
 * Robolectric tests of the profile editor, the profile viewer, the album and the my-page tab, run
 * against the test server and helpers this class inherits. Each test signs up members and uses
 * login to make one of them the device's member. It then launches a screen, clicks its views and
 * dialogs, and waits for background calls to change the screen's fields. The helpers build on each
 * other: editor waits until the editor's data is loaded; pick and save open a row's dialog and
 * wait for the profile to reload; upload goes through the album's chooser and answers it with a
 * fake activity result.
 */
package kr.welnotix.thai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.chat.bang.MoreFragment;
import kr.welnotix.thai.activity.AlbumNew;
import kr.welnotix.thai.activity.BlockTActivity;
import kr.welnotix.thai.activity.ConfigTActivity;
import kr.welnotix.thai.activity.CustomerWrite;
import kr.welnotix.thai.activity.NoticeTActivity;
import kr.welnotix.thai.activity.PointTActivity;
import kr.welnotix.thai.activity.TicketTBuy;
import kr.welnotix.thai.activity.WebTContents;
import kr.welnotix.thai.activity.ChatTActivity;
import kr.welnotix.thai.activity.PhotoTActivity;
import kr.welnotix.thai.activity.PhotoTViewPager;
import kr.welnotix.thai.activity.ProfileEditNameDialogClickListener;
import kr.welnotix.thai.activity.ProfileTEdit;
import kr.welnotix.thai.activity.ProfileTView;
import model.AlbumItem;
import util.AppUtils;

public class ProfileTest extends AppTest {

    /** The device holds this member and the server URLs, as the start screen stores them. */
    private String login(JSONObject user) throws Exception {
        // Stores the four member keys from the sign-up answer; getString throws if the answer
        // lacks any of them.
        for (String key : new String[] {"user_sno", "user_uuid", "user_sex", "user_name"}) {
            AppUtils.saveMemberString(app, key, user.getString(key));
        }
        // Points all five server keys at the test server; commit writes synchronously, so a screen
        // launched right after reads these values.
        for (String key : new String[] {"app1", "app2", "app3", "image", "chat"}) {
            app.getSharedPreferences("chat_server", 0).edit().putString(key, server.getBaseUrl()).commit();
        }
        // The sno is returned so callers can pass it as the view_user extra or compare it with an
        // intent's gcm_fuser_sno.
        return user.getString("user_sno");
    }

    private ProfileTEdit editor() throws Exception {
        ProfileTEdit edit = (ProfileTEdit) launch(new Intent(app, ProfileTEdit.class));
        // The editor is ready only once weightCodes is loaded and talkLayout has a listener; rows
        // clicked before that have nothing to open.
        assertTrue(waitFor(() -> edit.weightCodes != null && edit.talkLayout.hasOnClickListeners(), 10));
        return edit;
    }

    /** Opens a row's editor, picks the spinner item that shows the text, saves; waits for the reload. */
    private void pick(ProfileTEdit edit, View row, String item) throws Exception {
        row.performClick();
        // Height and weight share the spnTall spinner id, as the placeholder test also relies on.
        Spinner spinner = edit.dialog.findViewById(R.id.spnTall);
        // If no item matches, the spinner keeps its current selection and save still sends that
        // value.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
            }
        }
        save(edit);
    }

    private void save(ProfileTEdit edit) throws Exception {
        // The reference is kept so the wait tests identity: the editor counts as reloaded once
        // profileJson is a different object and the progress dialog has closed.
        Object before = edit.profileJson;
        edit.dialog.findViewById(R.id.bt_right).performClick();
        assertTrue(waitFor(() -> edit.profileJson != before && !edit.progressDialog.isShowing(), 10));
    }

    @org.junit.Before
    public void freshFileProviderPaths() throws Exception {
        // the app's folders are new for each test: forget the provider paths an earlier test resolved
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aProfileNotLoadedOpensNoReportOrChat() throws Exception {
        login(signUp("somchai", "M", "KR"));
        String her = signUp("malee", "F", "TH").getString("user_sno");
        AppUtils.putServerPref(app, "app1", server.getBaseUrl() + "/down"); // the profile answers nothing
        ProfileTView profile = (ProfileTView) launch(new Intent(app, ProfileTView.class).putExtra("view_user", her));
        // Waits for the failing profile call to end, so the clicks below run against a profile
        // that never loaded.
        assertTrue(waitFor(AppTest::callsEnded, 10));
        profile.findViewById(R.id.btnPolice).performClick();
        profile.findViewById(R.id.btnChat).performClick();
        // A null here means neither click queued an activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void herAlbumWithNoOpenTilesStillListsHerVerificationPhotos() throws Exception {
        // The backend restarts with album_max set to 0, leaving the album no open tiles.
        restartBackend("config|album_max|0");
        login(signUp("malee", "F", "TH"));
        AlbumNew album = (AlbumNew) launch(new Intent(app, AlbumNew.class));
        // Even so, the verification list must hold its three items.
        assertTrue(waitFor(() -> album.authItems.size() == 3, 10));
    }

    @Test
    public void anEditedFieldAndAnUploadedPhotoShowOnTheProfileAnotherMemberSees() throws Exception {
        JSONObject me = signUp("somchai", "M", "KR");
        // The editor runs as her; he is signed up first so he can view her profile later.
        String her = login(signUp("malee", "F", "KR"));
        ProfileTEdit edit = editor();
        edit.talkLayout.performClick();
        ((EditText) edit.dialog.findViewById(R.id.edtMessage)).setText("Hello from Chiang Mai");
        save(edit);
        pick(edit, edit.subjectLayout, "Travel");
        pick(edit, edit.tallLayout, "160cm");
        pick(edit, edit.weightLayout, "50kg");
        edit.langLayout.performClick();
        ((Spinner) edit.dialog.findViewById(R.id.spnLang11)).setSelection(2); // Thai
        ((Spinner) edit.dialog.findViewById(R.id.spnLang12)).setSelection(3); // Fluent
        save(edit);
        edit.transLayout.performClick();
        ((android.widget.CheckBox) edit.dialog.findViewById(R.id.chkOn)).setChecked(true);
        save(edit);
        // startsWith allows more text after the yes label in txtTrans.
        assertTrue(text(edit, R.id.txtTrans).startsWith(app.getString(R.string.auto_trans_yes)));
        assertEquals("Travel", text(edit, R.id.txtSubject));
        assertEquals("Hello from Chiang Mai", text(edit, R.id.txtTalk));
        assertEquals("160cm", text(edit, R.id.txtTall));
        assertEquals("50kg", text(edit, R.id.txtWeight));

        // The upload runs as her, so the album count reads 1.
        AlbumNew album = upload();
        assertEquals("1", text(album, R.id.txtCount1));

        // Switching the device member to him makes the profile view the one another member sees.
        login(me);
        ProfileTView profile = (ProfileTView) launch(new Intent(app, ProfileTView.class).putExtra("view_user", her));
        assertTrue(waitFor(() -> profile.imageUrls.size() == 1, 10));
        String shown = texts(profile.getWindow().getDecorView());
        // texts gathers the window's text; the subject and the talk line must appear together,
        // separated by a newline.
        assertTrue(shown, shown.contains("malee") && shown.contains("Travel\nHello from Chiang Mai"));
        assertTrue(shown, shown.contains("160cm 50kg") && shown.contains("Thai Fluent"));
        // The photo URL sits under her sno in the server's photo path.
        assertTrue(profile.imageUrls.get(0).startsWith(server.getBaseUrl() + "/files/photo/" + her + "/"));
    }

    private AlbumNew upload() throws Exception {
        return upload(false);
    }

    /** Her album through its screen: the add tile, the gallery's or camera's answer a small PNG, the upload. */
    private AlbumNew upload(boolean camera) throws Exception {
        AlbumNew album = (AlbumNew) launch(new Intent(app, AlbumNew.class));
        // The wait covers the album load; the last open item is the add tile, whose button is
        // clicked next.
        assertTrue(waitFor(() -> album.openItems.size() > 0, 10));
        row(album, album.openItems.size() - 1).findViewById(R.id.btnAdd).performClick();
        ShadowAlertDialog chooser = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // In the chooser, item 0 is the gallery and item 1 is the camera.
        chooser.clickOnItem(camera ? 1 : 0);
        Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
        // A camera answer must sit at the file the app gave the camera; a gallery answer can be
        // any file, here one in the cache.
        File png = camera ? util.FileUtils.getCameraFile(album) : new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40 by 30 image is enough for an upload; PNG ignores the quality argument.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The count is taken before the result, so the wait below can see exactly one new tile.
        int before = album.openItems.size();
        if (camera) { // the picture is written where the capture intent's output names, through the provider
            org.robolectric.Robolectric.setupContentProvider(androidx.core.content.FileProvider.class); // the manifest's
            // The capture intent's output extra must equal the provider URI for that file, so the
            // app reads back the same file it asked the camera to fill.
            assertEquals(androidx.core.content.FileProvider.getUriForFile(album, "kr.welnotix.thai.fileprovider", png),
                    pick.getParcelableExtra("output"));
        }
        // A camera result carries no data intent, so the app reads its output file; a gallery
        // result carries the file URI as its data.
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(png)));
        assertTrue(waitFor(() -> album.openItems.size() == before + 1 && !album.uploadDialog.isShowing(), 10));
        return album;
    }

    private static View row(AlbumNew album, int position) {
        GridView grid = album.openGrid;
        // A fresh row from the adapter with no recycled view carries the listeners the adapter
        // sets, so clicks reach the album.
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void herProfileOffersFriendBlockChatAndUnblursHerPhotosAfterTheRewardedAd() throws Exception {
        JSONObject me = signUp("somchai", "M", "KR");
        String her = login(signUp("malee", "F", "KR"));
        upload();
        login(me);
        ProfileTView profile = (ProfileTView) launch(new Intent(app, ProfileTView.class).putExtra("view_user", her));
        // A non-null userBundle marks the profile as loaded.
        assertTrue(waitFor(() -> profile.userBundle != null, 10));
        assertEquals(View.VISIBLE, profile.youLayout.getVisibility());
        assertEquals(View.VISIBLE, profile.adButton.getVisibility()); // an unpaid member sees her photo blurred

        profile.findViewById(R.id.btnFriend).performClick();
        // Once the friend flag is set, the button's label must change to str36.
        assertTrue(waitFor(() -> profile.isFriend, 10));
        assertEquals(app.getString(R.string.str36), profile.friendText.getText().toString());
        profile.findViewById(R.id.btnBlock).performClick();
        assertTrue(waitFor(() -> profile.isBlocked, 10));

        profile.adButton.performClick(); // the rewarded ad unblurs her photos for an hour
        assertTrue(waitFor(() -> profile.rewardedAd != null, 10));
        // bt_left0 in the ad dialog shows the ad; after the dialog closes, ad_blur_time must hold
        // a positive time.
        profile.adDialog.findViewById(R.id.bt_left0).performClick();
        assertTrue(waitFor(() -> !profile.adDialog.isShowing(), 10));
        assertTrue(app.getSharedPreferences("chat_member", 0).getLong("ad_blur_time", 0) > 0);
        profile.imageLayout.getChildAt(0).findViewById(R.id.img1).performClick();
        // After the reward, clicking a photo leaves the ad button hidden.
        assertEquals(View.GONE, profile.adButton.getVisibility());
        profile.userImage.performClick();
        // The profile photo opens the pager with the same URL list as the profile.
        Intent pager = nextStarted(5);
        assertEquals(PhotoTViewPager.class.getName(), pager.getComponent().getClassName());
        PhotoTViewPager photos = (PhotoTViewPager) launch(pager);
        assertEquals(profile.imageUrls, photos.imageUrls);
        // The single-photo screen must open for the first of those URLs.
        assertNotNull(launch(new Intent(app, PhotoTActivity.class).putExtra("image_url", photos.imageUrls.get(0))));

        profile.findViewById(R.id.btnChat).performClick();
        Intent chat = nextStarted(5);
        assertEquals(ChatTActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen gets her sno in its INFO bundle.
        assertEquals(her, chat.getBundleExtra("INFO").getString("gcm_fuser_sno"));
    }

    @Test
    public void albumSetsTheMainPhotoHidesOpensAndDeletes() throws Exception {
        login(signUp("malee", "F", "KR"));
        upload();
        // The second upload goes through the camera; the list is then two photos plus the add
        // tile, with the first upload marked as main.
        AlbumNew album = upload(true);
        // The item is kept by reference, but later checks compare sno, because a reload rebuilds
        // the list.
        AlbumItem second = (AlbumItem) album.openItems.get(1);
        assertEquals("1", ((AlbumItem) album.openItems.get(0)).first);

        row(album, 1).findViewById(R.id.btnFirst).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // Making the second photo main moves it to position 0; the size check skips the moment
        // while the list reloads.
        assertTrue(waitFor(() -> album.openItems.size() == 3 && second.sno.equals(item(album, 0).sno), 10));
        assertEquals("1", item(album, 0).first);

        row(album, 1).findViewById(R.id.btnOpen).performClick(); // the other photo made private
        assertTrue(waitFor(() -> album.openItems.size() == 3 && item(album, 1).hide.equals("1"), 10));
        row(album, 1).findViewById(R.id.btnOpen).performClick();
        assertTrue(waitFor(() -> album.openItems.size() == 3 && item(album, 1).hide.equals("0"), 10));

        // Position 1 now holds the first upload; deleting it leaves the new main photo and the add
        // tile.
        row(album, 1).findViewById(R.id.btnDel).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> album.openItems.size() == 2, 10));
        assertEquals(second.sno, item(album, 0).sno);
    }

    private static AlbumItem item(AlbumNew album, int position) {
        return (AlbumItem) album.openItems.get(position);
    }

    @Test
    public void theMainPhotoCannotBeMadePrivate() throws Exception {
        login(signUp("malee", "F", "KR"));
        AlbumNew album = upload();
        // The test takes an unchanged loadingDialog reference as its sign that no request started.
        Dialog loading = album.loadingDialog;
        row(album, 0).findViewById(R.id.btnOpen).performClick();
        // Position 0 is the main photo: hiding it shows an alert instead of sending.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(loading, album.loadingDialog); // nothing was sent
    }

    @Test
    public void aNameTheRuleRejectsIsNotSent() throws Exception {
        login(signUp("malee", "F", "KR"));
        ProfileTEdit edit = editor();
        // The name listener is built directly around a new inner ProfileLoadTask, which needs the
        // editor instance, and then clicked on the name row.
        new ProfileEditNameDialogClickListener(edit.new ProfileLoadTask()).onClick(edit.nameLayout);
        EditText name = edit.dialog.findViewById(R.id.edtMessage);
        name.setText("abc"); // too short
        edit.dialog.findViewById(R.id.bt_right).performClick();
        // A three-letter name is refused with the info_4_20 message.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith(app.getString(R.string.info_4_20)));
        name.setText("มาลี มาลี"); // not Latin
        edit.dialog.findViewById(R.id.bt_right).performClick();
        assertEquals(app.getString(R.string.profile_name_reg),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // After both refusals the dialog stays open and the stored name is still the sign-up name.
        assertTrue(edit.dialog.isShowing());
        assertEquals("malee", edit.name);
    }

    @Test
    public void theHeightAndWeightPlaceholdersAreRefusedBeforeSending() throws Exception {
        login(signUp("malee", "F", "KR"));
        ProfileTEdit edit = editor();
        edit.tallLayout.performClick();
        // The height dialog's title is str30 followed by "(Cm)".
        assertEquals(app.getString(R.string.str30) + "(Cm)", text(edit.dialog, R.id.txtTitle2));
        ((Spinner) edit.dialog.findViewById(R.id.spnTall)).setSelection(0); // "-", no height
        Dialog loading = edit.progressDialog;
        edit.dialog.findViewById(R.id.bt_right).performClick();
        assertEquals(app.getString(R.string.join_tall), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The weight dialog reuses spnTall, whose item 0 is again the placeholder.
        edit.weightLayout.performClick();
        ((Spinner) edit.dialog.findViewById(R.id.spnTall)).setSelection(0);
        edit.dialog.findViewById(R.id.bt_right).performClick();
        assertEquals(app.getString(R.string.join_weight), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(loading, edit.progressDialog); // nothing was sent
        // The height row still shows 170cm, so the refused save changed nothing.
        assertEquals("170cm", text(edit, R.id.txtTall));
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void myPageChecksAttendanceOpensItsScreensAndShares() throws Exception {
        // The backend gives a 10-point attendance bonus, which the point screen must list later.
        restartBackend("config|attend_bonus|10");
        login(signUp("somchai", "M", "KR"));
        // A stored permit of Y lets the start screen go straight on to the main screen.
        app.getSharedPreferences("chat_permit", 0).edit().putString("permit", "Y").commit();
        launch(new Intent(app, kr.welnotix.thai.activity.StartTActivity.class));
        MainThaiActivity main = (MainThaiActivity) launch(nextStarted(10));
        main.findViewById(R.id.tab_2).performClick();
        MoreFragment[] more = new MoreFragment[1];
        // The one-slot array lets the lambda hand back the fragment; the wait ends when the tab's
        // view exists and shows the member's name.
        assertTrue(waitFor(() -> (more[0] = (MoreFragment) main.getSupportFragmentManager().findFragmentByTag("tName2"))
                != null && more[0].getView() != null && texts(more[0].getView()).contains("somchai"), 10));
        View page = more[0].getView();
        // Drains the intents the start left queued, so each nextStarted below sees only what a
        // click started.
        while (shadowOf(app).getNextStartedActivity() != null) { } // what the start opened

        // Each pair is a view on the page and the activity its click must start within 2.
        Object[][] entries = {{R.id.btnProfile, ProfileTEdit.class}, {R.id.btnConfig, ConfigTActivity.class},
                {R.id.lay_notice, NoticeTActivity.class}, {R.id.layCash, TicketTBuy.class},
                {R.id.layGuide, WebTContents.class}, {R.id.lay_attend, BlockTActivity.class},
                {R.id.lay_center, CustomerWrite.class}, {R.id.user_photo, ProfileTView.class},
                {R.id.layPayBack, PointTActivity.class}};
        for (Object[] e : entries) {
            page.findViewById((Integer) e[0]).performClick();
            assertEquals(((Class<?>) e[1]).getName(), nextStarted(2).getComponent().getClassName());
        }
        PointTActivity points = (PointTActivity) launch(new Intent(app, PointTActivity.class));
        assertTrue(waitFor(() -> texts(points.getWindow().getDecorView()).contains("Attendance bonus"), 10));

        page.findViewById(R.id.layShareKakao).performClick(); // no KakaoTalk here: its web share page
        assertEquals("sharer.kakao.com", nextStarted(2).getData().getHost());
        page.findViewById(R.id.layShareLine).performClick();
        // With no LINE app installed, the click only shows the s115 toast.
        assertEquals(app.getString(R.string.s115), ShadowToast.getTextOfLatestToast());
        ComponentName line = new ComponentName("jp.naver.line.android", "jp.naver.line.android.Main");
        // Registering LINE's main activity with a MAIN/LAUNCHER filter makes the package manager
        // report the app, so the next click opens a line: URI.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(line);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(line, launcher);
        page.findViewById(R.id.layShareLine).performClick();
        assertEquals("line", nextStarted(2).getData().getScheme());
        page.findViewById(R.id.layShare).performClick();
        Intent chooser = nextStarted(2);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text must end with the store's details link for this package.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("details?id=" + app.getPackageName()));
    }
}
