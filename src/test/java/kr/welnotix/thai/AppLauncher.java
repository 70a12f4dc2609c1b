package kr.welnotix.thai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Not a test: starts the app. It starts the backend replacement, runs the launcher activity of the manifest's
 * launcher intent under Robolectric, follows each activity the app starts and prints what each screen and dialog
 * shows, for -Dapp.seconds (20) at most. Plain `mvn test` skips it (no Test suffix); run it with
 *   mvn -q test -Dtest=AppLauncher [-Dapp.seconds=20]
 */
public class AppLauncher extends AppTest {

    @Test
    public void run() throws Exception {
        System.out.println("backend replacement at " + System.getProperty("thai.server"));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        long seconds = Long.getLong("app.seconds", 20);
        Dialog dialog = null;
        while (intent != null) {
            Activity activity = launch(intent);
            System.out.println("== " + activity.getClass().getSimpleName());
            intent = nextStarted(seconds);
            System.out.print(texts(activity.getWindow().getDecorView()).replaceAll("(?m)^", "  "));
            for (Dialog next; (next = nextDialog(dialog, 0)) != null; dialog = next) {
                System.out.println("== dialog");
                System.out.print(texts(next.getWindow().getDecorView()).replaceAll("(?m)^", "  "));
            }
        }
    }

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(AppLauncher.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
