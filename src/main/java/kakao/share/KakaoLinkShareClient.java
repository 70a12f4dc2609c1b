/*
 * Share client that, when built, takes the app's context info from SdkContext and the shared
 * IntentResolveClient. It uses the same context-info object both as the version source and,
 * through a cast, as the app-key source. shareWithTemplate reads the app key and version and
 * checks that they and its arguments are non-null.
 */
package kakao.share;

import android.content.Context;

import appinfo.AppKeyInfo;
import appinfo.AppVersionInfo;
import appinfo.ApplicationContextInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import intent.IntentResolveClient;

import model.ValidationResult;

import sdk.SdkContext;

public final class KakaoLinkShareClient {
    /**
     * Created through KakaoLinkShareClientFactory the first time getValue is called.
     */
    public static final Lazy lazyInstance;
    public final AppVersionInfo appInfo;
    public final AppKeyInfo appInfoProvider;
    public final IntentResolveClient intentResolveClient;

    static {
        lazyInstance = LazyKt.lazy(KakaoLinkShareClientFactory.INSTANCE);
    }

    /**
     * The int is ignored; construction fails with an uninitialized-property exception when
     * SdkContext.applicationContextInfo has not been set.
     */
    public KakaoLinkShareClient(int i) {
        ApplicationContextInfo contextInfo = SdkContext.applicationContextInfo;
        if (contextInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContextInfo");
            throw null;
        }
        if (contextInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContextInfo");
            throw null;
        }
        IntentResolveClient resolveClient = IntentResolveClient.lazyInstance.getValue();
        Intrinsics.checkNotNullParameter(resolveClient, "intentResolveClient");
        this.appInfo = contextInfo;
        // The context-info object must also implement AppKeyInfo, or this cast throws
        // ClassCastException.
        this.appInfoProvider = (AppKeyInfo) this.appInfo;
        this.intentResolveClient = resolveClient;
    }

    // Validates its arguments and then always throws.
    public static void shareWithTemplate(KakaoLinkShareClient shareIntentClient, Context context, ValidationResult response) {
        String appKey = shareIntentClient.appInfoProvider.getAppKey();
        String appVer = shareIntentClient.appInfo.getAppVer();
        shareIntentClient.getClass();

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(appKey, "appKey");
        Intrinsics.checkNotNullParameter(appVer, "appVer");
        throw null;
    }

    public KakaoLinkShareClient() {
        this(0);
    }
}
