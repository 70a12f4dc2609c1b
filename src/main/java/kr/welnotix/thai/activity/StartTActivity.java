/*
 * Runs the launch screen: onCreate switches to immersive full-screen mode, initializes ads, posts
 * a StartInitRunnable after 600 ms and requests the push token. InitTask sends device, version,
 * language and stored member data to the start endpoint, copies the reply into this activity's
 * fields and into stored preferences, then posts a network-failure, refusal or update message to
 * the UI thread, or calls navigateNext. navigateNext opens the main screen when the stored chat
 * permit is "Y" and the permission check otherwise. InitTask and navigateNext both read the static
 * instance that onCreate sets.
 */
package kr.welnotix.thai.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth.TokenSource;
import app.ui.BaseActivity;
import base.MessageRunnable;
import base.RefusedMessageRunnable;
import base.StartInitRunnable;
import base.UpdateMessageRunnable;
import fetch.TokenFetchTask;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import token.TokenResultListener;
import util.AppUtils;
import util.DeviceInfo;
import util.JsonHttp;

public class StartTActivity extends BaseActivity {

    @SuppressLint("StaticFieldLeak")
    public static StartTActivity instance;

    /**
     * Read as the reply's "success" value; it stays 0 when parsing fails before that key, which
     * sends InitTask down the refused path.
     */
    public int successCode;
    /**
     * Compared with the installed versionCode to decide whether an update prompt is shown.
     */
    public int recentVersionCode;

    /**
     * Each string defaults to "" so it is never null when parsing stops early; updateMode ""
     * counts as not forced.
     */
    public String openApp = "";
    public String storeUrl = "";
    public String updateMessage = "";
    public String updateMode = "";
    public String todayTalk = "";
    public String todayNotice = "";

    public JSONObject response;
    /**
     * Filled by InitTask with each event's "sno" and forwarded to the main screen under the
     * "event" extra.
     */
    public ArrayList<String> eventSnos;

    public String message;
    /**
     * Stays null when the package lookup fails; InitTask then sends version 0 and shows no update
     * prompt unless one is forced.
     */
    public PackageInfo packageInfo = null;

    /**
     * Exactly one of two screens is started, and this activity is finished either way so Back does
     * not return to the launch screen.
     */
    public static void navigateNext(StartTActivity instance) {
        SharedPreferences prefs = instance.getSharedPreferences("chat_permit", Context.MODE_PRIVATE);

        if (prefs.getString("permit", "").equals("Y")) {
            // Resets the stored "selman" value to -1 before the main screen starts.
            SharedPreferences.Editor editor = StartTActivity.instance.getSharedPreferences("selman", Context.MODE_PRIVATE).edit();
            editor.putInt("selman", -1);
            editor.apply();

            Intent intent = new Intent(instance, MainThaiActivity.class);
            intent.putStringArrayListExtra("event", instance.eventSnos);
            intent.putExtra("today_talk", instance.todayTalk);
            intent.putExtra("today_notice", instance.todayNotice);
            // Push-related extras are copied from the intent that launched this activity, so a
            // notification's data reaches the main screen.
            intent.putExtra("gcmSno", instance.getIntent().getStringExtra("gcmSno"));
            intent.putExtra("gcmGubun", instance.getIntent().getStringExtra("gcmGubun"));
            intent.putExtra("gcmMessage", instance.getIntent().getStringExtra("gcmMessage"));
            intent.putExtra("new_start", "Y");
            instance.startActivity(intent);
            instance.finish();
            // Must follow startActivity to replace the default transition with a fade; the
            // permission branch passes 0, 0 to turn the animation off.
            instance.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            Intent intent = new Intent(instance, PermissionTCheck.class);
            intent.putExtra("today_talk", instance.todayTalk);
            intent.putExtra("today_notice", instance.todayNotice);
            instance.startActivity(intent);
            instance.finish();
            instance.overridePendingTransition(0, 0);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        MobileAds.initialize(this);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Set before the delayed runnable and the token listener are created, because later code
        // reaches this activity through the static field.
        instance = this;
        eventSnos = new ArrayList<>();

        Intent intent = getIntent();
        intent.getBundleExtra("INFO");
        intent.getStringExtra("gcmGubun");
        intent.getStringExtra("gcmMessage");
        intent.getStringExtra("gcmSno");

        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        (new Handler()).postDelayed(new StartInitRunnable(2, this), 600L);

        // Request the push token, using the token source when present and fetching it otherwise.
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        TokenSource tokenSource = messaging.b;
        // Both branches end with a Task, so a single completion listener handles either path.
        Task task;
        if (tokenSource != null) {
            task = tokenSource.getTokenFlow();
        } else {
            // The listener is attached to this source's task, which completes through the fetch
            // task that is handed the same source.
            TaskCompletionSource taskSource = new TaskCompletionSource<>();
            TokenFetchTask fetchTask = new TokenFetchTask(messaging, 1, taskSource);
            messaging.h.execute(fetchTask);
            task = taskSource.getTask();
        }
        task.addOnCompleteListener(new TokenResultListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public final class InitTask implements Runnable {
        public final StartTActivity outer = StartTActivity.this;

        /**
         * Holds reply values only until they are saved to member preferences further down in run.
         */
        public String talkMode;
        public int adGap;
        public int adGapEnd;
        public String isStop;

        /**
         * Uses runOnUiThread for dialogs, but calls navigateNext directly, which starts the next
         * activity from whatever thread runs this method.
         */
        public void run() {
            SharedPreferences prefs = StartTActivity.this.getSharedPreferences("fbase", Context.MODE_PRIVATE);
            String regId = prefs.getString("regId", "");

            String modelInfo;
            int versionCode = 0;
            try {
                // Builds "manufacturer|brand|product|modeldevice|release"; model and device are
                // joined with no separator, for example "X|Y|Z|M1D1|13".
                modelInfo = Build.MANUFACTURER + "|" + Build.BRAND + "|" +
                        Build.PRODUCT + "|" + Build.MODEL + Build.DEVICE + "|" + Build.VERSION.RELEASE;
                try {
                    if (StartTActivity.this.packageInfo != null) {
                        versionCode = StartTActivity.this.packageInfo.versionCode;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                modelInfo = "";
                e.printStackTrace();
            }

            String lang = AppUtils.getDeviceLanguage();

            String installer = StartTActivity.instance.getPackageManager().getInstallerPackageName(getPackageName());
            // A null installer, such as for a sideloaded install, is sent as an empty string.
            String market = (installer == null) ? "" : installer;

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("gcm_id", regId);

            // Built for its side effect of filling the static DeviceInfo.deviceId that is read
            // next.
            new DeviceInfo(StartTActivity.instance);
            params.put("android_id", DeviceInfo.deviceId);

            params.put("user_trans_default", lang);
            params.put("user_model", modelInfo);
            params.put("user_ver", Integer.toString(versionCode));
            params.put("user_device", "A");
            params.put("user_set_lang", AppUtils.getDeviceLanguage());
            params.put("user_sno", AppUtils.getMemberString(StartTActivity.instance, "user_sno"));
            params.put("user_app_code", "TC1");
            params.put("user_market", market);

            // Blocking network call; a null result means no usable reply and leads to the
            // network-failure message below.
            StartTActivity.this.response = JsonHttp.postJson(
                    "https://api.service.example/chat/start.php", params);

            if (StartTActivity.this.response != null) {
                // Reads keys in order; the first missing or mistyped key throws and leaves every
                // later field at its earlier value.
                try {
                    StartTActivity.this.successCode = StartTActivity.this.response.getInt("success");
                    StartTActivity.this.message = StartTActivity.this.response.getString("message");
                    StartTActivity.this.recentVersionCode = StartTActivity.this.response.getInt("recent_version_code");
                    StartTActivity.this.openApp = StartTActivity.this.response.getString("openApp");
                    StartTActivity.this.storeUrl = StartTActivity.this.response.getString("storeUrl");
                    StartTActivity.this.updateMessage = StartTActivity.this.response.getString("updateMess");
                    StartTActivity.this.updateMode = StartTActivity.this.response.getString("updateMode");
                    StartTActivity.this.todayTalk = StartTActivity.this.response.getString("today_talk");
                    StartTActivity.this.todayNotice = StartTActivity.this.response.getString("today_notice");
                    this.talkMode = StartTActivity.this.response.getString("talk_mode");
                    this.adGap = StartTActivity.this.response.getInt("ad_gap");
                    this.adGapEnd = StartTActivity.this.response.getInt("ad_gap_end");
                    this.isStop = StartTActivity.this.response.getString("is_stop");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (StartTActivity.this.response == null) {
                StartTActivity.this.runOnUiThread(new MessageRunnable(2, this));
                return;
            }

            // Also reached when the reply lacks "success", since the field keeps its default of 0.
            if (StartTActivity.this.successCode == 0) {
                StartTActivity.this.runOnUiThread(new RefusedMessageRunnable(3, this));
                return;
            }

            // Server addresses and the user profile are stored in this order; a JSONException
            // keeps the saves already made and skips the rest.
            try {
                JSONObject server = StartTActivity.this.response.getJSONObject("server");
                AppUtils.putServerPref(StartTActivity.instance, "app1", server.getString("app1"));
                AppUtils.putServerPref(StartTActivity.instance, "app2", server.getString("app2"));
                AppUtils.putServerPref(StartTActivity.instance, "app3", server.getString("app3"));
                AppUtils.putServerPref(StartTActivity.instance, "image", server.getString("image"));
                AppUtils.putServerPref(StartTActivity.instance, "chat", server.getString("chat"));
                AppUtils.saveMemberString(StartTActivity.instance, "talk_mode", this.talkMode);
                AppUtils.saveMemberString(StartTActivity.instance, "is_stop", this.isStop);
                // The ad_gap_end value saved here is read back just before navigating.
                AppUtils.saveMemberInt(this.adGap, StartTActivity.instance, "ad_gap");
                AppUtils.saveMemberInt(this.adGapEnd, StartTActivity.instance, "ad_gap_end");

                JSONObject user = StartTActivity.this.response.getJSONObject("user");
                AppUtils.saveMemberString(StartTActivity.instance, "user_sno", user.getString("user_sno"));
                AppUtils.saveMemberString(StartTActivity.instance, "user_uuid", user.getString("user_uuid"));
                AppUtils.saveMemberString(StartTActivity.instance, "user_name", user.getString("user_name"));
                AppUtils.saveMemberString(StartTActivity.instance, "user_birth", user.getString("user_birth"));
                AppUtils.saveMemberString(StartTActivity.instance, "user_sex", user.getString("user_sex"));
                AppUtils.saveMemberString(StartTActivity.instance, "user_country", user.getString("user_country"));
                AppUtils.saveMemberString(StartTActivity.instance, "user_tall", user.getString("user_tall"));
                AppUtils.saveMemberString(StartTActivity.instance, "user_weight", user.getString("user_weight"));
                AppUtils.saveMemberString(StartTActivity.instance, "user_subject", user.getString("user_subject"));
                AppUtils.saveMemberString(StartTActivity.instance, "user_push", user.getString("user_push"));
                AppUtils.saveMemberString(StartTActivity.instance, "user_bell", user.getString("user_bell"));
                AppUtils.saveMemberString(StartTActivity.instance, "user_vib", user.getString("user_vib"));
                AppUtils.saveMemberInt(user.getInt("user_point"), StartTActivity.instance, "user_point");
                AppUtils.saveMemberString(StartTActivity.instance, "user_trans_on", user.getString("user_trans_on"));
                AppUtils.saveMemberString(StartTActivity.instance, "user_trans_default", user.getString("user_trans_default"));
                AppUtils.saveMemberString(StartTActivity.instance, "user_trans_deon", user.getString("user_trans_deon"));
                AppUtils.saveMemberString(StartTActivity.instance, "user_trans_sellang", user.getString("user_trans_sellang"));
                AppUtils.saveMemberString(StartTActivity.instance, "user_trans_default_name", user.getString("user_trans_default_name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                JSONArray events = StartTActivity.this.response.getJSONArray("event");
                // Appends to the list created in onCreate; if one entry fails, the entries already
                // added are kept.
                for (int i = 0; i < events.length(); i++) {
                    JSONObject event = events.getJSONObject(i);
                    StartTActivity.this.eventSnos.add(event.getString("sno"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // updateMode "F" always forces the prompt; otherwise it is shown only when the
            // server's version is newer, so recent 15 against installed 12 prompts and 12 against
            // 12 does not.
            boolean needUpdate = false;
            if (!StartTActivity.this.updateMode.equals("F")) {
                if (StartTActivity.this.packageInfo != null &&
                        StartTActivity.this.recentVersionCode > StartTActivity.this.packageInfo.versionCode) {
                    needUpdate = true;
                }
            } else {
                needUpdate = true;
            }

            if (needUpdate) {
                StartTActivity.this.runOnUiThread(new UpdateMessageRunnable(1, this));
            } else {
                int endGap = AppUtils.getMemberInt(StartTActivity.instance, "ad_gap_end");
                if (endGap > 0) {
                    new Random().nextInt(1);
                }
                StartTActivity.navigateNext(StartTActivity.this);
            }
        }
    }
}
