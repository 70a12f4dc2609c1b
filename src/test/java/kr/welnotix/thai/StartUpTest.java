/*
 * Robolectric tests of the start screen: it stores the server addresses on first run and sends the
 * user to consent or to the main screen. It ends with a message when the server does not answer,
 * refuses service or asks for an update.
 */
package kr.welnotix.thai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;

import kr.welnotix.thai.activity.PermissionTCheck;
import util.AppUtils;

public class StartUpTest extends AppTest {

    private Activity start() throws Exception {
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Screens are compared by their short class name, relative to the package.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getShortClassName();
    }

    @Test
    public void firstRunStoresTheServerThenConsentOpensTheMainScreen() throws Exception {
        start();
        Intent next = nextStarted(10);
        assertEquals(".activity.PermissionTCheck", screen(next));
        // The first run stores the test server as both the chat and the image address.
        assertEquals(server.getBaseUrl(), AppUtils.getServerUrl(app, "chat"));
        assertEquals(server.getBaseUrl(), AppUtils.getServerUrl(app, "image"));

        PermissionTCheck consent = (PermissionTCheck) launch(next);
        consent.findViewById(R.id.btnSave).performClick();
        // Consent is saved as permit Y before the permission request starts.
        assertEquals("Y", app.getSharedPreferences("chat_permit", 0).getString("permit", ""));
        String[] asked = shadowOf(consent).getLastRequestedPermission().requestedPermissions;
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(1).getAction());
        // An int array of zeros means every permission was granted, since PERMISSION_GRANTED is 0.
        consent.onRequestPermissionsResult(100, asked, new int[asked.length]);
        assertEquals(".MainThaiActivity", screen(nextStarted(5)));

        // With consent stored, the next start opens the main screen directly, marked new_start Y.
        start();
        next = nextStarted(10);
        assertEquals(".MainThaiActivity", screen(next));
        assertEquals("Y", next.getStringExtra("new_start"));
    }

    @Test
    public void noAnswerAndRefusalShowTheirMessageAndEnd() throws Exception {
        // With the server stopped, the start screen shows internet_nogood and finishes after its
        // button.
        server.stop();
        Activity activity = start();
        Dialog dialog = nextDialog(null, 10);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.internet_nogood)));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());

        // A stop_message from the server is shown and likewise ends the screen.
        restartBackend("config|stop_message|Closed for maintenance");
        activity = start();
        dialog = nextDialog(dialog, 10);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Closed for maintenance"));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUpdateOpensTheStoreOrGoesOnWhenTheAppMayStillOpen() throws Exception {
        // With openApp Y the negative button goes on to consent, while the positive button opens
        // the app's store page.
        restartBackend("config|recent_version_code|99", "config|openApp|Y", "config|updateMess|A new version");
        start();
        Dialog dialog = nextDialog(null, 10);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("A new version"));
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(".activity.PermissionTCheck", screen(nextStarted(5)));

        start();
        dialog = nextDialog(dialog, 10);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent store = nextStarted(5);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=kr.welnotix.thai", store.getDataString());
    }
}
