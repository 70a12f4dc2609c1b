// Stand-in for the Kakao SDK's intent resolve client (the Kakao SDK is not served here); the app's KakaoTalk check
// is kakaolink.TalkIntentClient.
package intent;

import core.LazyValue;

public final class IntentResolveClient {
    public static final LazyValue<IntentResolveClient> lazyInstance = new LazyValue<>(IntentResolveClient::new);
}
