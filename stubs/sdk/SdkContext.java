// Stand-in for the Kakao SDK's holder of the application context info (the Kakao SDK is not served here): unset
// until the SDK is initialized.
package sdk;

import appinfo.ApplicationContextInfo;

public final class SdkContext {
    public static ApplicationContextInfo applicationContextInfo;
}
