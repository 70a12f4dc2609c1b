// Stand-in for the Kakao SDK's web-sharer client (the Kakao SDK is not served here): the app key and the SDK
// identifier ("KA") the sharer page is opened with.
package kakaolink;

import android.os.Build;

import java.util.Locale;

import kakaoconfig.SdkConfig;
import kakaocontext.AppContextInfo;
import kotlin.Lazy;
import kotlin.LazyKt;

public class LinkClient {
    public static final Lazy<LinkClient> instance = LazyKt.lazy(() -> new LinkClient(SdkConfig.contextInfo));

    public final AppContextInfo contextInfo;
    public final SdkIdentifier sdkIdentifier;

    LinkClient(AppContextInfo contextInfo) {
        this.contextInfo = contextInfo;
        this.sdkIdentifier = new SdkIdentifier(contextInfo);
    }

    public static class SdkIdentifier {
        private final AppContextInfo contextInfo;

        SdkIdentifier(AppContextInfo contextInfo) {
            this.contextInfo = contextInfo;
        }

        public String getKa() {
            return "sdk/stand-in os/android-" + Build.VERSION.SDK_INT + " lang/" + Locale.getDefault().toLanguageTag()
                    + " device/" + Build.MODEL.replace(' ', '_') + " android_pkg/" + contextInfo.context.getPackageName();
        }
    }
}
