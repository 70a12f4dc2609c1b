// Stand-in for play-services' preconditions (shrunk name n4.g_2): a main-thread check d, a null check h.
package n4;

import android.os.Looper;

public final class g_2 {
    public static void d(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static <T> T h(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
