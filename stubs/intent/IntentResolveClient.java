// Stand-in for the Kakao SDK's intent resolve client (the Kakao SDK is not served here); the app's KakaoTalk check
// is kakaolink.TalkIntentClient.
package intent;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class IntentResolveClient {
    public static final Lazy<IntentResolveClient> lazyInstance = LazyKt.lazy(IntentResolveClient::new);
}
