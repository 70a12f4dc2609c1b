package util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

import multipart.MultipartBuilder;

// The app's shared helper: member and server settings, device language, network check, messages,
// login state and logout, multipart upload.
public final class AppUtils {
    // member data (user_sno, user_uuid, profile values, ...)
    private static final String MEMBER = "chat_member";
    // server base URLs from start.php (app1 app2 app3 image chat), without a trailing '/'
    private static final String SERVER = "chat_server";

    private AppUtils() {
    }

    private static SharedPreferences member(Context context) {
        return context.getSharedPreferences(MEMBER, Context.MODE_PRIVATE);
    }

    public static String getMemberString(Context context, String key) {
        return member(context).getString(key, "");
    }

    public static int getMemberInt(Context context, String key) {
        return member(context).getInt(key, 0);
    }

    public static void saveMemberString(Context context, String key, String value) {
        member(context).edit().putString(key, value).apply();
    }

    public static void saveMemberInt(int value, Context context, String key) {
        member(context).edit().putInt(key, value).apply();
    }

    // read back with getBoolean("is_user_pay") on the member store
    public static void setUserPay(Context context, boolean pay) {
        member(context).edit().putBoolean("is_user_pay", pay).apply();
    }

    public static void putServerPref(Context context, String key, String baseUrl) {
        context.getSharedPreferences(SERVER, Context.MODE_PRIVATE).edit().putString(key, baseUrl).apply();
    }

    public static String getServerUrl(Context context, String key) {
        return context.getSharedPreferences(SERVER, Context.MODE_PRIVATE).getString(key, "");
    }

    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // signed up: the sign-up stores user_sex (a user_sno is sent before sign-up already)
    public static boolean isUserLoggedIn(Context context) {
        return getMemberString(context, "user_sex").length() > 0;
    }

    public static void logout(Context context) {
        member(context).edit().clear().apply();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showCenterToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    // called as a screen starts; the screens need nothing set up here
    public static void init(Activity activity) {
    }

    // POSTs multipart/form-data; the answer's body, or null on failure
    public static String postMultipart(String url, MultipartBuilder multipart) {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            multipart.writeTo(body);
            return JsonHttp.post(url, multipart.getContentType(), body.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
