// Stand-in for play-services' thread utility as app-measurement calls it: whether this is the main thread.
package threading;

import android.os.Looper;

public final class ThreadChecker {
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
