package kr.welnotix.thai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import org.json.JSONObject;
import util.AppUtils;
import util.JsonHttp;

/** Runs the app under Robolectric against a fresh backend replacement on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer();
        System.setProperty("thai.server", server.start(0));
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class); // the manifest's, as the system would
    }

    /** Restarts the backend replacement with operator lines added to its data file (later lines win). */
    protected void restartBackend(String... operatorLines) throws Exception {
        server.stop();
        java.nio.file.Path data = java.nio.file.Files.createTempFile("operator", ".txt");
        java.nio.file.Files.write(data, java.nio.file.Files.readAllLines(java.nio.file.Paths.get("stubs/backend/operator.txt")));
        java.nio.file.Files.write(data, java.util.Arrays.asList(operatorLines), java.nio.file.StandardOpenOption.APPEND);
        System.setProperty("backend.data", data.toString());
        try {
            startBackend();
        } finally {
            System.clearProperty("backend.data");
        }
    }

    @After
    public void stopBackend() throws InterruptedException {
        server.stop();
        if (bare != null) {
            bare.stop(0);
        }
        // the app's server calls end now, so that none answers into the next test
        for (int i = 0; i < 500 && !callsEnded(); i++) {
            Thread.sleep(20);
        }
    }

    /** True when none of the app's server calls (its AsyncTasks) is running or waiting. */
    protected static boolean callsEnded() {
        ThreadPoolExecutor calls = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        return calls.getActiveCount() == 0 && calls.getQueue().isEmpty();
    }

    private HttpServer bare;

    /** Points the app's calls on this server key at a server whose every answer is {"success":1}, without the keys they read. */
    protected void answerBare(String key) throws IOException {
        bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", ex -> {
            byte[] body = "{\"success\":1}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        bare.start();
        AppUtils.putServerPref(app, key, "http://127.0.0.1:" + bare.getAddress().getPort());
    }

    /** A member made as the sign-up posts it (profile_save_new.php); returns the answer's user object. */
    protected JSONObject signUp(String name, String sex, String country) throws Exception {
        Map<String, String> p = new HashMap<>();
        String[] f = {"user_name", name, "user_sex", sex, "user_country", country, "user_birth", "1990-05-05",
                "user_tall", "170cm", "user_weight", "45kg", "user_subject", "1", "user_sno", "", "user_uuid", ""};
        for (int i = 0; i < f.length; i += 2) {
            p.put(f[i], f[i + 1]);
        }
        return JsonHttp.postJson(server.getBaseUrl() + "/chat/profile_save_new.php", p).getJSONObject("user");
    }

    /** Stores the member and the server as StartTActivity does, to act as that member. */
    protected void actAs(JSONObject user) throws Exception {
        for (String key : new String[] {"app1", "app2", "app3", "image", "chat"}) {
            AppUtils.putServerPref(app, key, server.getBaseUrl());
        }
        for (Iterator<String> keys = user.keys(); keys.hasNext();) {
            String key = keys.next();
            if (user.get(key) instanceof Integer) {
                AppUtils.saveMemberInt(user.getInt(key), app, key);
            } else {
                AppUtils.saveMemberString(app, key, user.getString(key));
            }
        }
    }

    /** Sends a talk as the members tab does (talk_send77.php), which makes the pair's room. */
    protected void talk(JSONObject from, JSONObject to, String text) throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("from_user_sno", from.getString("user_sno"));
        p.put("user_uuid", from.getString("user_uuid"));
        p.put("to_user_sno", to.getString("user_sno"));
        p.put("to_message", text);
        assertEquals(1, JsonHttp.postJson(server.getBaseUrl() + "/chat/talk_send77.php", p).getInt("success"));
    }

    /** Creates, starts and resumes the activity the intent names. */
    protected static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the main looper run in step with the clock (server calls run on real threads) until the condition. */
    protected static boolean waitFor(BooleanSupplier condition, long seconds) throws InterruptedException {
        long until = System.currentTimeMillis() + seconds * 1000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > until) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return true;
    }

    /** The next activity the app started, waiting for it. */
    protected Intent nextStarted(long seconds) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, seconds);
        return next[0];
    }

    /** The dialog on screen, waiting for one other than the given one. */
    protected static Dialog nextDialog(Dialog before, long seconds) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), seconds);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != before ? dialog : null;
    }

    /** Scrolls the list to its end with no network, closes the alert that says so, and scrolls back up online. */
    protected static void endOffline(AbsListView list) throws InterruptedException {
        ConnectivityManager manager = (ConnectivityManager) list.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        list.setSelection(list.getAdapter().getCount() - 1);
        press(nextDialog(ShadowDialog.getLatestDialog(), 5), DialogInterface.BUTTON_POSITIVE);
        shadowOf(manager).setActiveNetworkInfo(network);
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a dialog's button (BUTTON_POSITIVE, ...) and lets its click run. */
    protected static void press(Dialog dialog, int button) {
        ((android.app.AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a view shows, one a line. */
    protected static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.append(((TextView) v).getText()).append('\n');
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) v).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
