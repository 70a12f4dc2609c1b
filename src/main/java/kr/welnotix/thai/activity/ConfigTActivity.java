/*
 * Settings screen for notifications, app version, terms, logout and the user_enter option.
 * onCreate loads each Y/N setting from member storage into string fields, then calls updateToggles
 * to show them on the checkboxes. Clicks on the push, bell and vibration checkboxes change those
 * fields and start SaveConfigTask, which posts the settings to the server and then adopts and
 * stores the values the server returns before refreshing the toggles. Logout runs through
 * LogoutClickListener and LogoutConfirmListener to LogoutTask, which shares the progressDialog
 * field with onDestroy. Several listener classes and both tasks read the static instance, so it
 * must be set before any of them run.
 */
package kr.welnotix.thai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;
import helper.ParamBuilder;
import notification.NotificationChannelUtil;
import app.ui.BaseActivity;
import util.AppUtils;
import util.JsonHttp;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigTActivity extends BaseActivity implements View.OnClickListener {
    /**
     * layNEW is the channel-settings row, shown only on API 26 and above; layOLD is shown instead
     * on older versions.
     */
    public LinearLayout layNEW, layOLD;
    public CheckBox bellCheck, vibCheck, pushCheck, enterCheck;
    /**
     * Each setting is held as "Y" or "N"; these strings, not the checkbox states, are what
     * SaveConfigTask sends and what updateToggles displays.
     */
    public String bellSetting, pushSetting, vibSetting, videoSetting, enterSetting, assetViewSetting;

    /**
     * Set in onCreate and read by AppSettingsClickListener, LogoutClickListener, both tasks and
     * the handlers here, so all of them assume this screen has been created.
     */
    public static ConfigTActivity instance;
    /**
     * Shared between LogoutTask, which creates it, and onDestroy, which dismisses it if it is
     * still showing.
     */
    public ProgressDialog progressDialog;

    /**
     * Written by SaveConfigTask on the background thread and read by its onPostExecute; null there
     * means no usable reply.
     */
    public JSONObject response;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity);
        // Assigned before any listener is attached, so AppSettingsClickListener and the dialogs
        // built on instance reach this screen.
        instance = this;

        TextView txt_page_title = (TextView) findViewById(R.id.txt_page_title);
        txt_page_title.setText(R.string.str_alarm1);

        RelativeLayout title_back = (RelativeLayout) findViewById(R.id.lay_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayout layPermit = (LinearLayout) findViewById(R.id.layPermit);
        layPermit.setVisibility(View.VISIBLE);

        LinearLayout btnPermit = (LinearLayout) findViewById(R.id.btnPermit);
        btnPermit.setOnClickListener(new AppSettingsClickListener());

        LinearLayout btnApp = (LinearLayout) findViewById(R.id.btnApp);
        btnApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens this app's store listing, found by package name, through a market: details
                // URI.
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
            }
        });

        TextView txt_version = (TextView) findViewById(R.id.txtAppVer);
        // If the package lookup fails, the version label keeps the text from the layout.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            txt_version.setText("Ver " + pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }

        layOLD = (LinearLayout) findViewById(R.id.layOLD);
        layNEW = (LinearLayout) findViewById(R.id.layNEW);

        // API 26 and above use notification channels, so only the channel-settings row is shown
        // there; older versions show layOLD instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layOLD.setVisibility(View.GONE);
            layNEW.setVisibility(View.VISIBLE);

            layNEW.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isOreo = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);

                    // Opens the system settings for the channel with id "achat" only when
                    // NotificationChannelUtil returns a channel; otherwise a toast is shown
                    // instead.
                    if (isOreo && NotificationChannelUtil.getChannel((NotificationManager) instance.getSystemService(Context.NOTIFICATION_SERVICE)) != null) {
                        // 오레오(이상) & 알림 채널이 초기화되었을 경우...
                        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, instance.getPackageName());
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, "achat");
                        startActivity(intent);
                    } else {
                        Toast.makeText(ConfigTActivity.this, "\uc54c\ub9bc \ucc44\ub110\uc774 \uc544\uc9c1 \uc0dd\uc131\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \ud478\uc2dc \uc54c\ub9bc\uc744 \ud55c\ubc88\uc774\uc0c1 \uc218\uc2e0\ud558\uc2e0\ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            layOLD.setVisibility(View.VISIBLE);
            layNEW.setVisibility(View.GONE);
        }

        LinearLayout btnOut = (LinearLayout) findViewById(R.id.btnOut);
        // Logout starts with a confirmation dialog rather than acting right away.
        btnOut.setOnClickListener(new LogoutClickListener(this));

        LinearLayout btnTerm = (LinearLayout) findViewById(R.id.btnTerm);
        btnTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 이용약관 화면 표시
                Intent intent = new Intent(instance, TermsTActivity.class);
                ConfigTActivity.this.startActivity(intent);
            }
        });

        enterCheck = (CheckBox) findViewById(R.id.togEnter);
        enterCheck.setOnClickListener(this);

        pushCheck = (CheckBox) findViewById(R.id.tog_push);
        pushCheck.setOnClickListener(this);

        vibCheck = (CheckBox) findViewById(R.id.tog_vib);
        vibCheck.setOnClickListener(this);

        bellCheck = (CheckBox) findViewById(R.id.tog_bell);
        bellCheck.setOnClickListener(this);

        // Any stored value other than "Y" becomes "N", so each field ends up exactly "Y" or "N".
        if (AppUtils.getMemberString(instance, "user_push").equals("Y")) {
            pushSetting = "Y";
        } else {
            pushSetting = "N";
        }

        if (AppUtils.getMemberString(instance, "user_vib").equals("Y")) {
            vibSetting = "Y";
        } else {
            vibSetting = "N";
        }

        // user_video and user_asset_view have no checkbox on this screen, but they are loaded so
        // SaveConfigTask can send them back with the rest.
        if (AppUtils.getMemberString(instance, "user_video").equals("Y")) {
            videoSetting = "Y";
        } else {
            videoSetting = "N";
        }

        if (AppUtils.getMemberString(instance, "user_asset_view").equals("Y")) {
            assetViewSetting = "Y";
        } else {
            assetViewSetting = "N";
        }

        if (AppUtils.getMemberString(instance, "user_bell").equals("Y")) {
            bellSetting = "Y";
        } else {
            bellSetting = "N";
        }

        // user_enter is only stored locally; SaveConfigTask does not send it.
        if (AppUtils.getMemberString(instance, "user_enter").equals("Y")) {
            enterSetting = "Y";
        } else {
            enterSetting = "N";
        }

        AppUtils.getMemberString(instance, "user_gps").equals("Y");

        // Runs only after every field is loaded, because updateToggles reads all of them.
        updateToggles();
    }

    /**
     * Each toggle first copies its checked state into the matching field. Push, bell and vibration
     * then save to the server, while the enter toggle is saved only in local storage.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tog_push:
                Animation animation;

                // Push also drives bell and vibration, so one save carries all three; for example,
                // unchecking push sends user_push, user_bell and user_vib all as "N".
                if (pushCheck.isChecked()) {
                    pushSetting = "Y";
                    bellSetting = "Y";
                    vibSetting = "Y";
                    bellCheck.setChecked(true);
                    vibCheck.setChecked(true);

                    // On API 26 and above, the channel-settings row fades in over 500 ms when push
                    // is turned on and fades out when it is turned off.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        animation = new AlphaAnimation(0.0f, 1.0f);
                        animation.setDuration(500);

                        layNEW.setVisibility(View.VISIBLE);
                        layNEW.setAnimation(animation);
                    }
                } else {
                    pushSetting = "N";
                    bellSetting = "N";
                    vibSetting = "N";
                    bellCheck.setChecked(false);
                    vibCheck.setChecked(false);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        animation = new AlphaAnimation(1.0f, 0.0f);
                        animation.setDuration(500);

                        layNEW.setVisibility(View.GONE);
                        layNEW.setAnimation(animation);
                    }
                }

                // The checkbox already shows the new state; the server reply then settles the
                // final values in onPostExecute.
                new SaveConfigTask().execute(new String[0]);
                break;

            case R.id.tog_vib:
                if (vibCheck.isChecked()) {
                    vibSetting = "Y";
                } else {
                    vibSetting = "N";
                }

                new SaveConfigTask().execute(new String[0]);
                break;

            case R.id.tog_bell:
                if (bellCheck.isChecked()) {
                    bellSetting = "Y";
                } else {
                    bellSetting = "N";
                }

                new SaveConfigTask().execute(new String[0]);
                break;
            case R.id.togEnter:
                if (enterCheck.isChecked()) {
                    enterSetting = "Y";
                } else {
                    enterSetting = "N";
                }

                // Saved locally at once, with no server round trip.
                AppUtils.saveMemberString(instance, "user_enter", enterSetting);
                break;

            default:
                break;
        }
    }

    /**
     * Sets the shared MainThaiActivity.isReturning flag while this screen is in front; onPause
     * clears it.
     */
    @Override
    public final void onResume() {
        super.onResume();

        MainThaiActivity.isReturning = true;
    }

    @Override
    public final void onPause() {
        super.onPause();

        MainThaiActivity.isReturning = false;
    }

    @Override
    public final void onDestroy() {
        // Dismisses a logout progress dialog that is still showing when the screen is destroyed.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        super.onDestroy();
    }

    /**
     * Sets every checkbox from its field, where any value other than "Y" unchecks it. On API 26
     * and above it also shows or hides the channel row to match push, without animation.
     */
    public final void updateToggles() {
        if (pushSetting.equals("Y")) {
            pushCheck.setChecked(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layNEW.setVisibility(View.VISIBLE);
            }
        } else {
            pushCheck.setChecked(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layNEW.setVisibility(View.GONE);
            }
        }

        if (bellSetting.equals("Y")) {
            bellCheck.setChecked(true);
        } else {
            bellCheck.setChecked(false);
        }

        if (vibSetting.equals("Y")) {
            vibCheck.setChecked(true);
        } else {
            vibCheck.setChecked(false);
        }

        if (enterSetting.equals("Y")) {
            enterCheck.setChecked(true);
        } else {
            enterCheck.setChecked(false);
        }
    }

    /**
     * Posts the current settings to config_save.php off the main thread, and onPostExecute then
     * adopts the server's values. Each toggle click starts a new task, and all of these tasks
     * write the shared response field.
     */
    public final class SaveConfigTask extends AsyncTask<String, Void, Object> {
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Object doInBackground(String[] params) {
            // Identifies the member by the stored user_sno and user_uuid; user_device "A" and
            // user_app_code "TC1" are fixed values.
            java.util.HashMap<String, String> paramsMap = new java.util.HashMap<String, String>();
            paramsMap.put("user_sno", AppUtils.getMemberString(instance, "user_sno"));
            paramsMap.put("user_uuid", AppUtils.getMemberString(instance, "user_uuid"));
            paramsMap.put("user_device", "A");
            paramsMap.put("user_set_lang", AppUtils.getDeviceLanguage());
            paramsMap.put("user_app_code", "TC1");
            paramsMap.put("user_push", pushSetting);
            paramsMap.put("user_bell", bellSetting);
            paramsMap.put("user_vib", vibSetting);
            paramsMap.put("user_video", videoSetting);

            // The target is the app2 server address from AppUtils followed by
            // /chat/config_save.php, appended to the builder that ParamBuilder returns for this
            // map.
            String url = ParamBuilder.putAndCreateBuilder(paramsMap, "user_asset_view", assetViewSetting)
                    .append(AppUtils.getServerUrl(instance, "app2")).append("/chat/config_save.php").toString();
            // A null result is what onPostExecute treats as a network failure.
            response = JsonHttp.postJson(url, paramsMap);

            if (response != null) {
                try {
                    int success = response.getInt("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            // On failure only a message is shown: the fields keep the values the click set, and
            // the checkboxes are not refreshed.
            if (response == null) {
                AppUtils.showMessage(ConfigTActivity.this, ConfigTActivity.this.getString(R.string.internet_nogood));
            } else {
                try {
                    // The user object in the reply overrides the local fields and stored values
                    // for push, bell, vibration, video and asset view, so the server has the final
                    // say.
                    JSONObject user = response.getJSONObject("user");
                    pushSetting = user.getString("user_push");
                    bellSetting = user.getString("user_bell");
                    vibSetting = user.getString("user_vib");
                    videoSetting = user.getString("user_video");
                    assetViewSetting = user.getString("user_asset_view");

                    AppUtils.saveMemberString(instance, "user_push", user.getString("user_push"));
                    AppUtils.saveMemberString(instance, "user_bell", user.getString("user_bell"));
                    AppUtils.saveMemberString(instance, "user_vib", user.getString("user_vib"));
                    AppUtils.saveMemberString(instance, "user_video", user.getString("user_video"));
                    AppUtils.saveMemberString(instance, "user_asset_view", user.getString("user_asset_view"));

                    Resources res = ConfigTActivity.this.getResources();
                    AppUtils.showMessage(ConfigTActivity.this, res.getString(R.string.config_ok));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Redraws the checkboxes from the fields; for example, if push was checked but the
                // reply's user_push is "N", push is unchecked again.
                updateToggles();
            }
        }
    }

    /**
     * Sends a logout request to profile_out.php while a progress dialog is shown. On success it
     * clears the local login data and the chat_permit and chat_join preferences, then shows the
     * server's message.
     */
    public final class LogoutTask extends AsyncTask<String, Void, Object> {
        public final ConfigTActivity owner = ConfigTActivity.this;
        /**
         * Filled in doInBackground and read in onPostExecute; if the reply has no success key,
         * successCode stays 0 and the failure branch runs.
         */
        public String message;
        public int successCode;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the user waits until onPostExecute or onDestroy
            // dismisses it.
            progressDialog = ProgressDialog.show(ConfigTActivity.this, "", getString(R.string.http_ing), false, false);
        }

        @Override
        public final Object doInBackground(String[] params) {
            java.util.HashMap<String, String> paramsMap = new java.util.HashMap<String, String>();
            paramsMap.put("user_sno", AppUtils.getMemberString(instance, "user_sno"));
            paramsMap.put("user_uuid", AppUtils.getMemberString(instance, "user_uuid"));
            paramsMap.put("user_device", "A");
            paramsMap.put("user_set_lang", AppUtils.getDeviceLanguage());

            String url = ParamBuilder.putAndCreateBuilder(paramsMap, "user_app_code", "TC1")
                    .append(AppUtils.getServerUrl(instance, "app2"))
                    .append("/chat/profile_out.php")
                    .toString();

            JSONObject json = JsonHttp.postJson(url, paramsMap);
            if (json != null) {
                try {
                    successCode = json.getInt("success");
                    message = json.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Returned so that onPostExecute can tell a network failure (null) from a server
            // reply.
            return json;
        }

        @Override
        public final void onPostExecute(Object json) {
            if (progressDialog != null) progressDialog.dismiss();

            JSONObject outJson = (JSONObject) json;
            if (outJson == null) {
                AppUtils.showMessage(ConfigTActivity.this, ConfigTActivity.this.getString(R.string.internet_nogood));
            } else {
                // Only a success code of exactly 1 logs out. That path ends in a non-cancelable
                // dialog whose confirm button runs ConfigExitClickListener; any other code only
                // shows the message.
                if (successCode == 1) {
                    AppUtils.logout(instance);

                    // commit writes synchronously, so both preference files are empty before the
                    // dialog appears.
                    SharedPreferences permitPrefs = getSharedPreferences("chat_permit", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor permitEdit = permitPrefs.edit();
                    permitEdit.clear();
                    permitEdit.commit();

                    SharedPreferences joinPrefs = getSharedPreferences("chat_join", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor edit = joinPrefs.edit();
                    edit.clear();
                    edit.commit();

                    (new AlertDialog.Builder(instance)).setTitle(R.string.infor)
                            .setMessage(message).setCancelable(false).setPositiveButton(R.string.confirm, new ConfigExitClickListener(this)).show();
                } else {
                    (new AlertDialog.Builder(instance)).setTitle(R.string.infor)
                            .setMessage(message)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                // On failure the dialog only closes; no local data is cleared.
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            }).show();
                }
            }
        }
    }
}
