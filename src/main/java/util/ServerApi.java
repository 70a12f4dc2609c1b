package util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// The app's server call: the base URL stored under serverKey plus path, posted as a form.
public final class ServerApi {
    private ServerApi() {
    }

    public static JSONObject postJson(Context context, String serverKey, StringBuilder builder, String path,
                                      HashMap<String, String> params) {
        builder.append(AppUtils.getServerUrl(context, serverKey)).append(path);
        return JsonHttp.postJson(builder.toString(), params);
    }

    // puts two parameters; the caller builds the URL on the returned builder
    public static StringBuilder putParams(Map<String, String> params, String key1, String value1, String key2,
                                          String value2) {
        params.put(key1, value1);
        params.put(key2, value2);
        return new StringBuilder();
    }
}
