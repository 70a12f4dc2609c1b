package helper;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import java.util.Map;

import util.AppUtils;

// Request parameter and dialog window helpers shared by the screens.
public final class ParamBuilder {
    private ParamBuilder() {
    }

    // puts two parameters and gives the language to send as user_set_lang
    public static String putAndGetLanguage(Map<String, String> params, String key1, String value1, String key2,
                                           String value2) {
        params.put(key1, value1);
        params.put(key2, value2);
        return AppUtils.getDeviceLanguage();
    }

    // puts one parameter; the caller builds the URL on the returned builder
    public static StringBuilder putAndCreateBuilder(Map<String, String> params, String key, String value) {
        params.put(key, value);
        return new StringBuilder();
    }

    public static void setWindowBackground(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }
}
