/*
 * Robolectric tests of the five-step sign-up a fresh device goes through: agreements, sex and
 * country, birth date, subject with height and weight, then nickname. Each stepN helper reaches
 * its step by running every earlier one with valid choices, so a test begins at the step it
 * checks. next asserts that the expected activity was the one started before launching it. Dialogs
 * are taken as the next one after a saved dialog, so a message left from an earlier step is not
 * mistaken for the new one.
 */
package kr.welnotix.thai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.chat.bang.WebPageFragment;
import kr.welnotix.thai.activity.ProfileT0;
import kr.welnotix.thai.activity.ProfileT1;
import kr.welnotix.thai.activity.ProfileT2;
import kr.welnotix.thai.activity.ProfileT3;
import kr.welnotix.thai.activity.ProfileT4;
import kr.welnotix.thai.activity.TermsTActivity;
import kr.welnotix.thai.activity.WebTContents;
import util.AppUtils;
import util.DeviceInfo;
import util.JsonHttp;

/** Sign-up of a new device: ProfileT0 (agreements) to ProfileT4 (nickname), as the main screen starts it. */
public class SignUpTest extends AppTest {

    /** The next started activity, which must be of the given type, launched. */
    private <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = nextStarted(10);
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return type.cast(launch(intent));
    }

    /** Start screen, then the main screen for a device not signed up, which opens the agreements. */
    private ProfileT0 agreements() throws Exception {
        // Consent is set first so the start screen opens the main screen and not PermissionTCheck.
        app.getSharedPreferences("chat_permit", 0).edit().putString("permit", "Y").commit();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        next(MainThaiActivity.class);
        ProfileT0 t0 = next(ProfileT0.class);
        // Returns once the agreement screen's loading dialog has closed; the wait's result is not
        // asserted.
        waitFor(() -> !t0.loadingDialog.isShowing(), 10);
        return t0;
    }

    private ProfileT1 step1() throws Exception {
        ProfileT0 t0 = agreements();
        // Save stays disabled until both required agreements are ticked.
        t0.layTerms.performClick();
        assertFalse(t0.btnSave.isEnabled());
        t0.layPrivacy.performClick();
        assertTrue(t0.btnSave.isEnabled());
        t0.btnSave.performClick();
        ProfileT1 t1 = next(ProfileT1.class);
        // The country names load after the step opens, so ProfileT1 is returned only once they
        // have arrived.
        assertTrue(waitFor(() -> t1.femaleNationNameArray != null, 10));
        return t1;
    }

    private ProfileT2 step2() throws Exception {
        ProfileT1 t1 = step1();
        t1.femaleRadio.performClick();
        // Choosing female opens the country list; item 1 is Thailand, as the next line checks.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("Thailand", t1.nationText.getText().toString());
        t1.saveButton.performClick();
        return next(ProfileT2.class);
    }

    /** Picks the date in ProfileT2's date picker and returns what the step shows. */
    private static String pickBirth(ProfileT2 t2, int year, int month, int day) throws Exception {
        t2.findViewById(R.id.btnBirth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's months count from zero, so month 3 shows as 04 in the text.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the date callback queued on the main looper before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return t2.birthText.getText().toString();
    }

    private ProfileT3 step3() throws Exception {
        ProfileT2 t2 = step2();
        assertEquals("1998-04-12", pickBirth(t2, 1998, 3, 12));
        t2.saveButton.performClick();
        ProfileT3 t3 = next(ProfileT3.class);
        // The weight choices load after the step opens, hence the wait.
        assertTrue(waitFor(() -> t3.weightSpinner.getAdapter() != null, 10));
        return t3;
    }

    private ProfileT4 step4() throws Exception {
        ProfileT3 t3 = step3();
        // Indices 2, 4 and 3 are saved as subject 3, 165cm and 50kg, as
        // signUpSavesTheMemberAndOpensTheGuide checks.
        t3.subjectSpinner.setSelection(2);
        t3.tallSpinner.setSelection(4);
        t3.weightSpinner.setSelection(3);
        t3.saveButton.performClick();
        return next(ProfileT4.class);
    }

    /** Types the nickname on the last step and presses join. */
    private static void join(ProfileT4 t4, String nickname) {
        ((EditText) t4.findViewById(R.id.edtMessage)).setText(nickname);
        t4.findViewById(R.id.btnSave).performClick();
    }

    private static String dialogText(Dialog before) throws Exception {
        // Fails when no dialog newer than before appears within the wait.
        Dialog dialog = nextDialog(before, 10);
        assertNotNull("no dialog", dialog);
        return texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void signUpSavesTheMemberAndOpensTheGuide() throws Exception {
        join(step4(), "sunny_77");
        // A finished sign-up opens the guide, terms post 19.
        WebTContents guide = next(WebTContents.class);
        assertTrue(guide.pageUrl, guide.pageUrl.endsWith("/chat/web_g5_one.php?bo_table=terms&wr_id=19"));
        // The member number from the server's answer is stored on the device, along with each
        // field below.
        assertEquals("100", AppUtils.getMemberString(app, "user_sno"));
        for (String[] kv : new String[][] {{"user_name", "sunny_77"}, {"user_sex", "F"}, {"user_country", "TH"},
                {"user_birth", "1998-04-12"}, {"user_subject", "3"}, {"user_tall", "165cm"}, {"user_weight", "50kg"}}) {
            // kv[0] doubles as the assertion message, naming the field that differs.
            assertEquals(kv[0], kv[1], AppUtils.getMemberString(app, kv[0]));
        }
        // The main screen's static flag records that the profile is now complete.
        assertTrue(MainThaiActivity.profileComplete);
        for (Dialog left : ShadowDialog.getShownDialogs()) { // nothing waits on the main screen to log the member out
            assertFalse(texts(left.getWindow().getDecorView()), left.isShowing());
        }
    }

    @Test
    public void aBarredPhoneIsToldWhyAndTheSignUpEnds() throws Exception {
        // Constructing DeviceInfo fills the static deviceId, which the barred entry must name for
        // the server to refuse this device.
        new DeviceInfo(app);
        restartBackend("barred|" + DeviceInfo.deviceId + "|This phone may not join again.");
        ProfileT0 t0 = agreements();
        Dialog barred = nextDialog(null, 10);
        assertTrue(texts(barred.getWindow().getDecorView()).contains("This phone may not join again."));
        press(barred, DialogInterface.BUTTON_POSITIVE);
        // Acknowledging the message finishes both the agreement screen and the first main screen.
        assertTrue(t0.isFinishing() && MainThaiActivity.firstInstance.isFinishing());
    }

    @Test
    public void termsLinkOpensItsPage() throws Exception {
        // The privacy link opens the terms screen on its second tab, post 18.
        agreements().txtPrivacyView.performClick();
        TermsTActivity terms = next(TermsTActivity.class);
        assertTrue(TermsTActivity.secondTab.isSelected());
        WebPageFragment page = (WebPageFragment) terms.getSupportFragmentManager().findFragmentByTag("tName1");
        WebView web = page.webView;
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/chat/web_g5_one.php?bo_table=terms&wr_id=18"));
        // The page must not load http content into an https page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }

    @Test
    @Config(qualifiers = "ko")
    public void aKoreanPhoneAlsoAgreesToTheLocationTerms() throws Exception {
        // With the ko qualifier a third agreement, for location, appears and save waits for it
        // too.
        ProfileT0 t0 = agreements();
        t0.layTerms.performClick();
        t0.layPrivacy.performClick();
        assertFalse(t0.btnSave.isEnabled());
        t0.layGps.performClick();
        assertTrue(t0.btnSave.isEnabled());
        t0.txtGpsView.performClick();
        TermsTActivity terms = next(TermsTActivity.class);
        // The location terms are the third tab, tag tName2, post 3.
        WebPageFragment page = (WebPageFragment) terms.getSupportFragmentManager().findFragmentByTag("tName2");
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("/chat/web_g5_one.php?bo_table=terms&wr_id=3"));
    }

    @Test
    public void backStepsGoToThePreviousStep() throws Exception {
        // Back on each step opens the previous one, and choices already made, such as the birth
        // date, are shown again.
        step4().onBackPressed();
        next(ProfileT3.class).onBackPressed();
        ProfileT2 t2 = next(ProfileT2.class);
        assertEquals("1998-04-12", t2.birthText.getText().toString());
        t2.onBackPressed();
        ProfileT1 t1 = next(ProfileT1.class);
        Dialog before = ShadowDialog.getLatestDialog();
        // Back on the first profile step does not leave at once: it asks with the join_info
        // message, and the negative button keeps the step open.
        t1.onBackPressed();
        assertTrue(dialogText(before).contains(app.getString(R.string.join_info)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(t1.isFinishing());
    }

    @Test
    public void koreaNeedsAKoreanPhoneAndTheSexIsRequired() throws Exception {
        ProfileT1 t1 = step1();
        // Choosing male opens the country list; item 0 brings the profile_kr message and undoes
        // the sex choice, leaving userSex empty.
        t1.maleRadio.performClick();
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf((AlertDialog) before).clickOnItem(0);
        assertTrue(dialogText(before).contains(app.getString(R.string.profile_kr)));
        assertEquals("", t1.userSex);
        before = ShadowDialog.getLatestDialog();
        // Saving without a sex is refused with select_sex.
        t1.saveButton.performClick();
        assertTrue(dialogText(before).contains(app.getString(R.string.select_sex)));
        assertFalse(t1.isFinishing());
    }

    @Test
    public void birthDateStopsEighteenYearsBack() throws Exception {
        ProfileT2 t2 = step2();
        Dialog before = ShadowDialog.getLatestDialog();
        // Saving with no birth date is refused with join_birth.
        t2.saveButton.performClick();
        assertTrue(dialogText(before).contains(app.getString(R.string.join_birth)));
        // Birth dates stop at the end of the year 18 years back: if the current year is Y, picking
        // Y - 10 shows Y - 18 with month 12 and day 31.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals((year - 18) + "-12-31", pickBirth(t2, year - 10, 5, 1));
    }

    @Test
    public void heightAndWeightAreRequired() throws Exception {
        ProfileT3 t3 = step3();
        Dialog before = ShadowDialog.getLatestDialog();
        // Save is refused with join_tall and, once a height is chosen, with join_weight.
        t3.saveButton.performClick();
        assertTrue(dialogText(before).contains(app.getString(R.string.join_tall)));
        t3.tallSpinner.setSelection(4);
        before = ShadowDialog.getLatestDialog();
        t3.saveButton.performClick();
        assertTrue(dialogText(before).contains(app.getString(R.string.join_weight)));
        assertFalse(t3.isFinishing());
    }

    @Test
    public void nicknameRules() throws Exception {
        ProfileT4 t4 = step4();
        Dialog before = ShadowDialog.getLatestDialog();
        // A 3-character name is refused with a message that counts its length.
        join(t4, "abc");
        assertTrue(dialogText(before).contains("(now 3 characters)"));
        before = ShadowDialog.getLatestDialog();
        // Six Hangul characters fail the name pattern and bring profile_name_reg.
        join(t4, "닉네임닉네임");
        assertTrue(dialogText(before).contains(app.getString(R.string.profile_name_reg)));
        Map<String, String> other = new HashMap<>(); // another device signed up as sunny_77
        String[] kv = {"user_name", "sunny_77", "user_sex", "M", "user_country", "TH", "user_birth", "1990-01-01",
                "user_tall", "170cm", "user_weight", "60kg", "user_subject", "1"};
        for (int i = 0; i < kv.length; i += 2) {
            other.put(kv[i], kv[i + 1]);
        }
        // Registers sunny_77 for another device, straight on the server named by the thai.server
        // property.
        JsonHttp.postJson(System.getProperty("thai.server") + "/chat/profile_save_new.php", other);
        // Sunny_77 differs only in case and is still refused as already in use.
        join(t4, "Sunny_77");
        // The refusal is the dialog shown after the save progress dialog.
        assertTrue(dialogText(t4.progressDialog).contains("already in use"));
        assertFalse(t4.isFinishing());
        // No member number is stored after a refused name.
        assertEquals("", AppUtils.getMemberString(app, "user_sno"));
    }
}
