/*
 * Holds the app's version and app-key info taken from SdkContext. Construction fails with an
 * uninitialized-property exception when that context info has not been set. A lazy instance is
 * built by ShareClientBaseFactory.
 */
package kakao.share;

import appinfo.AppKeyInfo;
import appinfo.AppVersionInfo;
import appinfo.ApplicationContextInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import sdk.SdkContext;

public final class ShareClientBase {
    public static final Lazy lazyInstance;
    public final AppVersionInfo appInfo;
    public final AppKeyInfo appInfoProvider;

    static {
        lazyInstance = LazyKt.lazy(ShareClientBaseFactory.INSTANCE);
    }

    public ShareClientBase(int i) {
        ApplicationContextInfo contextInfo = SdkContext.applicationContextInfo;
        if (contextInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContextInfo");
            throw null;
        }
        if (contextInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContextInfo");
            throw null;
        }
        this.appInfo = contextInfo;
        // The same context-info object serves as both fields; it must implement AppKeyInfo, or
        // this cast throws ClassCastException.
        this.appInfoProvider = (AppKeyInfo) this.appInfo;
    }

    public ShareClientBase() {
        this(0);
    }
}
