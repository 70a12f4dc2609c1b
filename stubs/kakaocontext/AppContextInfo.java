// Stand-in for the Kakao SDK's application context info (the Kakao SDK is not served here).
package kakaocontext;

import android.content.Context;

public class AppContextInfo {
    public final Context context;
    private final String appKey;
    public final String customScheme;
    public final ContextOptions options;

    public AppContextInfo(Context context, String appKey, String customScheme, ContextOptions options) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.customScheme = customScheme;
        this.options = options;
    }

    public String getAppKey() {
        return appKey;
    }
}
