package kr.welnotix.thai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

import kr.welnotix.thai.activity.ConfigTActivity;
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
        for (int i = 0; i < f.length; i += 2) {
            p.put(f[i], f[i + 1]);
        }
        return JsonHttp.postJson(server.getBaseUrl() + "/chat/profile_save_new.php", p).getJSONObject("user");
    }

    private String login(JSONObject user) throws Exception {
        for (String key : new String[] {"user_sno", "user_uuid", "user_sex", "user_name"}) {
            AppUtils.saveMemberString(app, key, user.getString(key));
        }
        for (String key : new String[] {"app1", "app2", "app3", "image", "chat"}) {
            app.getSharedPreferences("chat_server", 0).edit().putString(key, server.getBaseUrl()).commit();
        }
        app.getSharedPreferences("chat_permit", 0).edit().putString("permit", "Y").commit();
        return user.getString("user_sno");
    }

    private Activity start() throws Exception {
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void aSwitchIsSavedAndReadBackAtTheNextStart() throws Exception {
        login(member("malee", "F"));
        start();
        nextStarted(10);
        ConfigTActivity config = (ConfigTActivity) launch(new Intent(app, ConfigTActivity.class));
        assertTrue(config.pushCheck.isChecked() && config.vibCheck.isChecked());
        config.vibCheck.performClick();
        assertTrue(waitFor(() -> "N".equals(AppUtils.getMemberString(app, "user_vib")), 10));
        AppUtils.saveMemberString(app, "user_vib", "");
        start();
        nextStarted(10);
        assertEquals("N", AppUtils.getMemberString(app, "user_vib"));
        config = (ConfigTActivity) launch(new Intent(app, ConfigTActivity.class));
        assertFalse(config.vibCheck.isChecked());
        assertTrue(config.bellCheck.isChecked());
    }

    @Test
    public void aWithdrawnMemberIsSentBackToSignUp() throws Exception {
        login(member("malee", "F"));
        ConfigTActivity config = (ConfigTActivity) launch(new Intent(app, ConfigTActivity.class));
        config.findViewById(R.id.btnOut).performClick();
        Dialog ask = nextDialog(null, 5);
        press(ask, DialogInterface.BUTTON_POSITIVE);
        Dialog done = nextDialog(ask, 10);
        assertTrue(texts(done.getWindow().getDecorView()).contains("withdrawn"));
        press(done, DialogInterface.BUTTON_POSITIVE);
        assertTrue(config.isFinishing());
        assertEquals("", AppUtils.getMemberString(app, "user_sno"));
        start();
        assertEquals(".activity.PermissionTCheck", nextStarted(10).getComponent().getShortClassName());
        app.getSharedPreferences("chat_permit", 0).edit().putString("permit", "Y").commit();
        start();
        launch(nextStarted(10));
        assertEquals(".activity.ProfileT0", nextStarted(10).getComponent().getShortClassName());
    }

    @Test
    public void aQuestionWithAPhotoIsAnsweredAndShown() throws Exception {
        login(member("malee", "F"));
        CustomerWrite write = (CustomerWrite) launch(new Intent(app, CustomerWrite.class));
        Patio patio = write.findViewById(R.id.patio);
        patio.getChildAt(0).performClick();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, nextStarted(1).getAction());
        try (FileOutputStream out = new FileOutputStream(patio.cameraPhotoPath)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        write.onActivityResult(3100, Activity.RESULT_OK, null);
        ((EditText) write.findViewById(R.id.txtTitle)).setText("My points are gone");
        ((EditText) write.findViewById(R.id.txt_contents)).setText("I bought points yesterday and see none.");
        write.findViewById(R.id.bt_submit).performClick();
        Dialog done = nextDialog(nextDialog(null, 5), 10);
        press(done, DialogInterface.BUTTON_POSITIVE);
        Intent next = nextStarted(5);
        next = next.getComponent() == null ? nextStarted(5) : next; // past the permission request
        assertEquals(CustomerReply.class.getName(), next.getComponent().getClassName());
        server.backend.replyCs(1, "We added them back.");
        CustomerReply reply = (CustomerReply) launch(next);
        ListView list = reply.findViewById(R.id.list);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 1, 10));
        android.view.View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.layMain).performClick();
        String shown = texts(row);
        assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.file1).getVisibility());
        assertTrue(shown.contains("We added them back."));
    }
}
