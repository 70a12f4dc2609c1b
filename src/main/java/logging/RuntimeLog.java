package logging;

import android.os.Build;
import android.util.Log;

/**
 * Builds log tags with the prefix {@code TRuntime.} and writes debug and error logs under them.
 *
 * <p>Before API 26 the full tag is cut to 23 characters.
 */
public final class RuntimeLog {

    static final int MAX_TAG_LENGTH = 23;

    static final String LOG_TAG_PREFIX = "TRuntime.";

    public static void logDebug(Object msg, String label, String msgFormat) {
        String tag = tag(label);

        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(msgFormat, msg));
        }
    }

    /**
     * Returns full tag with prefix and specified label.
     *
     * @param label tag (typically class name) to append to the prefix
     * @return Full tag with prefix {@code TRuntime.} and supplied label, cut to 23 characters before
     *     API 26
     */
    public static String tag(String label) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            String tag = LOG_TAG_PREFIX.concat(label);
            return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
        } else {
            return LOG_TAG_PREFIX.concat(label);
        }
    }

    public static void logError(String label, String msg, Exception e) {
        String tag = tag(label);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, msg, e);
        }
    }
}
