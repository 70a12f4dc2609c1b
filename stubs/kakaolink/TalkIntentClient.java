// Stand-in for the Kakao SDK's KakaoTalk intent client (the Kakao SDK is not served here): finds whether KakaoTalk
// can take an intent.
package kakaolink;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public class TalkIntentClient {
    public final Resolver resolver = new Resolver();

    public static class Resolver {

        /** The intent, aimed at KakaoTalk, when KakaoTalk is installed and takes it; else null. */
        public Intent resolve(Context context, Intent intent) {
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null || !"com.kakao.talk".equals(info.activityInfo.packageName)) {
                return null;
            }
            return new Intent(intent).setPackage(info.activityInfo.packageName);
        }
    }
}
