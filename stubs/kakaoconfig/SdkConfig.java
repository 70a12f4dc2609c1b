// Stand-in for the Kakao SDK's global settings (KakaoSdk; the Kakao SDK is not served here).
package kakaoconfig;

import kakaocontext.AppContextInfo;
import kakaohosts.ServerHosts;

public final class SdkConfig {
    public static ServerHosts hosts;
    public static boolean loggingEnabled;
    public static AppContextInfo contextInfo;
}
