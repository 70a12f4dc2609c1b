/*
 * Handles incoming Firebase messages. For a notification payload in the foreground, it broadcasts
 * the title locally and plays the default notification sound. A data payload is parsed and routed
 * by its "gcm_gubun" value to a chat, profile-view or event notification, with local and global
 * broadcasts so running screens can refresh. Each show method rebuilds the shared
 * notificationBuilder field, creates its channel on Android O and later (or sets sound, vibration
 * and lights itself on older versions), posts the notification and then updates the badge. Chat
 * and profile alerts read user preference flags; event alerts for unknown kinds do not.
 */
package kr.welnotix.thai.function;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import util.AppUtils;
import common.BadgeUpdater;
import util.SnoLoadTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.ChatTActivity;
import kr.welnotix.thai.activity.ProfileTView;
import kr.welnotix.thai.activity.StartTActivity;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class MSGServiceTFCM extends FirebaseMessagingService {


    /**
     * Reassigned by every show method before use, so it only ever holds the notification being
     * built in the current call.
     */
    public NotificationCompat.Builder notificationBuilder;

    /**
     * Chat and profile-view alerts both post to this channel, so the user's channel settings for
     * one apply to the other.
     */
    private static final String CHANNEL_CHAT = "achat";
    private static final String CHANNEL_EVENT = "aevent";

    // Receive Messages
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("asia_fcm", "From: " + remoteMessage.getFrom());

        // Only the title is used; the notification body text is not read here.
        if (remoteMessage.getNotification() != null) {
            String messageTitle = remoteMessage.getNotification().getTitle();

            Context context = getApplicationContext();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // The app counts as foreground when any process at IMPORTANCE_FOREGROUND lists this
            // package in its pkgList; otherwise isInBackground stays true.
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            boolean isInBackground = true;
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
            // In the background this branch does nothing further; only a foreground app gets the
            // "pushNotification1" broadcast and the sound.
            if (!isInBackground) {
                // app is in the foreground
                Intent pushNotification = new Intent("pushNotification1");
                pushNotification.putExtra("message", messageTitle);
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
                Uri notification = Settings.System.DEFAULT_NOTIFICATION_URI;
                // Any failure getting or playing the ringtone is printed and swallowed, so the
                // data payload below is still handled.
                try {
                    Ringtone r = RingtoneManager.getRingtone(context, notification);
                    r.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            try {
                // The data map's string form is parsed as JSON, and handleDataMessage then reads a
                // nested "data" object from it. A payload without that key, or one that fails to
                // parse, is only logged.
                JSONObject json = new JSONObject(remoteMessage.getData().toString());
                handleDataMessage(json);
            } catch (Exception e) {
                Log.e("asia_fcm", "Exception: " + e.getMessage());
            }
        }
    }

    public SharedPreferences chatPrefs;
    /**
     * Routes one parsed payload by "gcm_gubun": "mess" and "profile" may notify and always
     * broadcast, "topic" notifies only when push is enabled, "check" does nothing, and any other
     * value always shows an event notification.
     */
    public final void handleDataMessage(JSONObject json) {
        Intent intent;
        // Re-read on each call; its "CURRENT_ACTIVE" entry is compared with the message's room
        // number ("gcm_bang_sno") to suppress alerts for that room.
        chatPrefs = getSharedPreferences("Chat", Context.MODE_PRIVATE);
        try {
            JSONObject data = json.getJSONObject("data");
            String gubun = data.getString("gcm_gubun"); // mess / profile / topic / check
            // Chat Message
            if(gubun.equals("mess")){
                // The chat alert is skipped when the room matches CURRENT_ACTIVE, when user_push
                // is not "Y", or when any of the three chat-screen flags is set. The "Msg"
                // broadcast below is sent either way.
                if(chatPrefs.getString("CURRENT_ACTIVE", "").equals(data.getString("gcm_bang_sno")) || !AppUtils.getMemberString(getApplicationContext(), "user_push").equals("Y") || MainThaiActivity.isChatTabShown || ChatTActivity.active || MainThaiActivity.isChatListShown)
                {} else {
                    // All arguments are read before the call, so a payload missing any one key
                    // (for example "gcm_fuser_photo") throws JSONException here and also skips the
                    // broadcasts that follow.
                    showChatNotification(data.getString("gcm_title"), data.getString("gcm_content"),
                            data.getString("gcm_fuser_sno"), data.getString("gcm_fuser_name"),
                            data.getString("gcm_fuser_age"), data.getString("gcm_bang_sno"),
                            data.getString("gcm_gubun"), data.getString("gcm_fuser_photo"),
                            data.getString("gcm_fuser_sex"));
                }
                // Local broadcast carrying the sender and room numbers, so an open chat or list
                // screen can refresh.
                intent = new Intent("Msg");
                intent.putExtra("gcm_fuser_sno", data.getString("gcm_fuser_sno"));
                intent.putExtra("gcm_bang_sno", data.getString("gcm_bang_sno"));
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                // Only when the user is logged in and the main activity has been created: it runs
                // SnoLoadTask for the user's "user_sno" and sends a system-wide broadcast. Because
                // that broadcast has the data URI "welnotix:", only receivers whose filter
                // declares that scheme match it.
                if (AppUtils.isUserLoggedIn(getApplicationContext()) && MainThaiActivity.isCreated) {
                    SnoLoadTask snoLoadTask = new SnoLoadTask(getApplicationContext());
                    snoLoadTask.execute(AppUtils.getMemberString(getApplicationContext(), "user_sno"));
                    intent = new Intent("kr.welnotix.thai.view");
                    intent.setData(Uri.parse("welnotix:"));
                    sendBroadcast(intent);
                }
            }else if(gubun.equals("profile")){
                // Same suppression as chat, minus the screen-visibility flags.
                if(chatPrefs.getString("CURRENT_ACTIVE", "").equals(data.getString("gcm_bang_sno")) || !AppUtils.getMemberString(getApplicationContext(), "user_push").equals("Y")){
                } else {
                    String messageTitle = data.getString("gcm_title").toString();
                    data.getString("gcm_content");
                    showProfileNotification(messageTitle,
                            data.getString("gcm_fuser_sno"), data.getString("gcm_fuser_name"),
                            data.getString("gcm_fuser_age"), data.getString("gcm_bang_sno"),
                            data.getString("gcm_gubun"), data.getString("gcm_fuser_photo"),
                            data.getString("gcm_fuser_sex"));
                }
                intent = new Intent("Msg");
                intent.putExtra("gcm_fuser_sno", data.getString("gcm_fuser_sno"));
                intent.putExtra("gcm_bang_sno", data.getString("gcm_bang_sno"));
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                if (AppUtils.isUserLoggedIn(getApplicationContext()) && MainThaiActivity.isCreated) {
                    SnoLoadTask snoLoadTask = new SnoLoadTask(getApplicationContext());
                    snoLoadTask.execute(AppUtils.getMemberString(getApplicationContext(), "user_sno"));
                    intent = new Intent("kr.welnotix.thai.view");
                    intent.setData(Uri.parse("welnotix:"));
                    sendBroadcast(intent);
                }
            }else if(gubun.equals("topic")){
                // A missing "til", "msg", "img" or "sno" key throws, and that is logged below.
                if (AppUtils.getMemberString(getApplicationContext(), "user_push").equals("Y"))
                    showEventNotification(data.getString("til"), data.getString("msg"), data.getString("img"), data.getString("sno"),
                            gubun);
            }else if(gubun.equals("check")){
            }else {
                // Unlike "topic", this path ignores the user_push preference.
                showEventNotification(data.getString("til"), data.getString("msg"), data.getString("img"), data.getString("sno"),
                        gubun);
            }
        } catch (JSONException e) {
            // getString throws this when a key is absent, which ends handling at that point.
            Log.e("asia_fcm", "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e("asia_fcm", "Exception: " + e.getMessage());
        }
    }


    /**
     * Posts one chat notification per sender that opens ChatTActivity on that room. Its photo is
     * downloaded synchronously on the calling thread.
     */
    public final void showChatNotification(String title, String message, String sno, String name, String age, String bno,
                                      String gubun, String photo, String sex) {
        Bundle bundle;
        Intent intent;

        int notiId = 6882;
        try {
            // The sender number becomes the notification ID: for example, sno "1234" gives ID
            // 1234, so a later message from the same sender replaces the earlier alert. A
            // non-numeric sno keeps the shared ID 6882.
            notiId = Integer.parseInt(sno);
            System.out.println(notiId);
            Log.d("notiId:",sno);
        } catch(NumberFormatException nfe) {
            nfe.printStackTrace();
        }

        // Only the sender number, name and room are passed; the other profile fields are sent as
        // empty strings.
        bundle = new Bundle();
        bundle.putString("gcm_fuser_sno",sno);
        bundle.putString("gcm_fuser_name",name);
        bundle.putString("gcm_fuser_age","");
        bundle.putString("gcm_fuser_sex","");
        bundle.putString("gcm_fuser_action","");
        bundle.putString("gcm_fuser_asset","");
        bundle.putString("gcm_fuser_distance","");
        bundle.putString("gcm_bang_sno",bno);

        intent = new Intent(this, ChatTActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses an existing ChatTActivity and clears activities above
        // it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("INFO",bundle);
        intent.putExtra("gcmGubun", gubun);
        intent.putExtra("gcmSno","0");
        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_CHAT);

        // An empty sex means the title is the name alone; otherwise the age is formatted into
        // R.string.new_age and appended.
        if(sex.equals("")){
            notificationBuilder.setContentTitle(name);
        }else{
            notificationBuilder.setContentTitle(name + " " +String.format(getString(R.string.new_age), age));
        }
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);

        notificationBuilder.setTicker(title);
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);

        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);

        // If the download fails, bitmap stays null and a null large icon is set. Without a photo,
        // "F" picks user2_on, any other non-empty sex picks user1_on, and an empty sex sets no
        // large icon.
        if(!photo.equals("")){
            Bitmap bitmap = null;
            try {
                URL url = new URL(photo);
                bitmap = BitmapFactory.decodeStream(url.openStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
            notificationBuilder.setLargeIcon(bitmap);
        }else{
            if (!sex.equals("")) {
                if (sex.equals("F")) {
                    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.user2_on));
                } else {
                    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.user1_on));
                }
            }
        }

        long when = System.currentTimeMillis();
        notificationBuilder.setWhen(when);

        // Using notiId as the request code keeps a separate PendingIntent per sender, and
        // FLAG_CANCEL_CURRENT replaces that sender's earlier extras with this room's.
        PendingIntent pi = PendingIntent.getActivity(this, notiId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(pi);
        notificationBuilder.setAutoCancel(true);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        AudioManager audioManager;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // A channel's sound, vibration and lights are fixed when it is first created; creating it
        // again with the same ID does not change them. So these values only take effect on the
        // first call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_CHAT, "알림",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("You can set chat sound, vibration, and popup ON / OFF.");
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            Uri alarmSound = Settings.System.DEFAULT_NOTIFICATION_URI;

            AudioAttributes att = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM).build();
            channel.setSound(alarmSound, att);
            channel.enableVibration(true);
            // The pattern waits 0 ms, vibrates 100 ms, pauses 50 ms, then vibrates 700 ms.
            channel.setVibrationPattern(new long[]{0, 100, 50, 700});
            channel.enableLights(true);
            channel.setLightColor(Color.parseColor("#00A2E8"));
            notificationManager.createNotificationChannel(channel);
        } else {
            // Before Android O, sound plays only in normal ringer mode with user_bell "Y", and
            // vibration is used in any mode except silent with user_vib "Y".
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                if (AppUtils.getMemberString(getApplicationContext(), "user_bell").equals("Y")) {
                    notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                }
            }
            if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                if (AppUtils.getMemberString(getApplicationContext(), "user_vib").equals("Y")) {
                    notificationBuilder.setVibrate(new long[]{0, 100, 50, 700});
                }
            }
            // The LED is on for 2000 ms, then off for 2000 ms.
            notificationBuilder.setLights(Color.parseColor("#00A2E8"), 2000, 2000);
        }

        notificationManager.notify(notiId, notificationBuilder.build());

        // Runs after notify so the badge count can include this alert.
        BadgeUpdater.update(getApplicationContext());
    }

    /**
     * Builds a profile-view alert that opens ProfileTView. It mirrors the chat alert, but uses a
     * time-based ID and a fixed body text.
     */
    public final void showProfileNotification(String title, String sno, String name, String age,
                                         String bno, String gubun,  String photo, String sex) {
        Bundle bundle;
        Intent intent;

        // 프로필뷰 알림은 현재 시각으로 ID를 줌.
        Date now = new Date();
        SimpleDateFormat simpleDate =  new SimpleDateFormat("ddHHmmss", Locale.KOREA);
        // The "ddHHmmss" pattern gives IDs such as 15090507 for the 15th at 09:05:07, with a
        // maximum of 31235959, which fits in an int. Alerts in different seconds therefore coexist
        // rather than replace each other.
        int notiId = Integer.parseInt(simpleDate.format(now));

        bundle = new Bundle();
        bundle.putString("gcm_fuser_sno",sno);
        bundle.putString("gcm_fuser_name",name);
        bundle.putString("gcm_fuser_age","");
        bundle.putString("gcm_fuser_sex","");
        bundle.putString("gcm_fuser_action","");
        bundle.putString("gcm_fuser_asset","");
        bundle.putString("gcm_fuser_distance","");
        bundle.putString("gcm_bang_sno",bno);

        intent = new Intent(this, ProfileTView.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("INFO",bundle);
        intent.putExtra("gcmGubun", gubun);
        intent.putExtra("gcmSno","0");
        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_CHAT);

        if(sex.equals("")){
            notificationBuilder.setContentTitle(name);
        }else{
            notificationBuilder.setContentTitle(name + " " +String.format(getString(R.string.new_age), age));
        }
        // The body is always the R.string.profile_viewd text; the passed title is used only as the
        // ticker.
        notificationBuilder.setContentText(getString(R.string.profile_viewd));
        notificationBuilder.setAutoCancel(true);

        notificationBuilder.setTicker(title);
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);

        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);

        if(!photo.equals("")){
            Bitmap bitmap = null;
            try {
                URL url = new URL(photo);
                bitmap = BitmapFactory.decodeStream(url.openStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
            notificationBuilder.setLargeIcon(bitmap);
        }else{
            if (!sex.equals("")) {
                if (sex.equals("F")) {
                    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.user2_on));
                } else {
                    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.user1_on));
                }
            }
        }

        long when = System.currentTimeMillis();
        notificationBuilder.setWhen(when);

        PendingIntent pi = PendingIntent.getActivity(this, notiId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(pi);
        notificationBuilder.setAutoCancel(true);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        AudioManager audioManager;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // This shares CHANNEL_CHAT with chat alerts, so whichever method runs first fixes the
        // channel's sound and vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_CHAT, "알림",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("You can set chat sound, vibration, and popup ON / OFF.");
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            Uri alarmSound = Settings.System.DEFAULT_NOTIFICATION_URI;

            AudioAttributes att = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM).build();
            channel.setSound(alarmSound, att);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{0, 100, 50, 700});
            channel.enableLights(true);
            channel.setLightColor(Color.parseColor("#00A2E8"));
            notificationManager.createNotificationChannel(channel);
        } else {
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                if (AppUtils.getMemberString(getApplicationContext(), "user_bell").equals("Y")) {
                    notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                }
            }
            if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                if (AppUtils.getMemberString(getApplicationContext(), "user_vib").equals("Y")) {
                    notificationBuilder.setVibrate(new long[]{0, 100, 50, 700});
                }
            }
            notificationBuilder.setLights(Color.parseColor("#00A2E8"), 2000, 2000);
        }

        notificationManager.notify(notiId, notificationBuilder.build());

        BadgeUpdater.update(getApplicationContext());
    }

    /**
     * Shows a topic or event alert that opens StartTActivity. An image URL adds a picture style.
     */
    public final void showEventNotification(String title, String message, String img, String sno, String gubun) {
        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_EVENT);

        // The fixed ID means each new event alert replaces the previous one.
        int notificationCode = 96278;

        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);

        // If an image is given, the BigPictureStyle set below replaces this text style.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        notificationBuilder.setStyle(bigTextStyle);

        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setTicker(title);
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);

        if(!img.equals("")){
            Bitmap bitmap = null;
            try {
                URL url = new URL(img);
                HttpURLConnection conn = null;

                try{
                    // Open a connection to that URL.
                    conn = (HttpURLConnection)url.openConnection();

                    conn.connect();

                    int responseCode = conn.getResponseCode();

                    // Only an HTTP 200 response is decoded; any other code, connection error or
                    // malformed URL leaves bitmap null.
                    if (responseCode == 200) {
                        // 이미지 다운로드
                        bitmap = BitmapFactory.decodeStream(conn.getInputStream());
                    }
                }
                catch(Exception ex)
                {
                }
                finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            } catch (MalformedURLException e) {
            }

            // The picture style is attached to the builder and also set explicitly, with the
            // message as its summary line.
            NotificationCompat.BigPictureStyle bps = new NotificationCompat.BigPictureStyle(notificationBuilder);
            bps.setBigContentTitle(title);
            bps.setSummaryText(message);
            bps.bigPicture(bitmap);

            notificationBuilder.setStyle(bps);
        }

        long when = System.currentTimeMillis();
        notificationBuilder.setWhen(when);

        Intent intent = new Intent(this, StartTActivity.class);
        // NEW_TASK with CLEAR_TOP starts StartTActivity (in a new task if needed) and passes the
        // kind, message and serial for it to act on.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gcmGubun", gubun);
        intent.putExtra("gcmMessage", message);
        intent.putExtra("gcmSno",sno);

        // Request code 0 with FLAG_CANCEL_CURRENT means every event alert shares one
        // PendingIntent, each time with the newest extras.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(pi);
        notificationBuilder.setAutoCancel(true);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_EVENT, "이벤트",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Sound and vibration related to events and news, pop-up ON / OFF can be set.");
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            AudioAttributes att = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build();
            channel.setSound(alarmSound, att);
            channel.enableVibration(true);
            // A single 600 ms vibration after no delay.
            channel.setVibrationPattern(new long[]{0, 600});
            channel.enableLights(true);
            channel.setLightColor(Color.parseColor("#00A2E8"));
            notificationManager.createNotificationChannel(channel);
        } else {
            // Before Android O, event alerts always vibrate and play sound, with no check of the
            // ringer mode or the user_bell and user_vib preferences.
            notificationBuilder.setVibrate(new long[]{0, 600});
            notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
            notificationBuilder.setLights(Color.GREEN, 2000, 2000);
        }

        notificationManager.notify(notificationCode, notificationBuilder.build());

        BadgeUpdater.update(getApplicationContext());
    }
}
