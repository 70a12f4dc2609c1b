// Stand-in for the Kakao SDK's validation callback (the Kakao SDK is not served here): builds the KakaoTalk share
// intent from the validated template and hands it to the app's callback.
package kakaolink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kakao.sdk.share.model.SharingResult;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import kakaoconfig.SdkConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class ShareValidateCallback {
    final Function2<SharingResult, Throwable, Unit> callback;
    final ShareClient client;
    final Context context;
    final Map<String, String> serverCallbackArgs;

    public ShareValidateCallback(Function2<SharingResult, Throwable, Unit> callback, ShareClient client, Context context,
            HashMap<String, String> serverCallbackArgs) {
        this.callback = callback;
        this.client = client;
        this.context = context;
        this.serverCallbackArgs = serverCallbackArgs;
    }

    void onResponse(JSONObject template) {
        Uri uri = new Uri.Builder().scheme("kakaolink").authority("send")
                .appendQueryParameter("appkey", SdkConfig.contextInfo.getAppKey())
                .appendQueryParameter("linkver", "4.0")
                .appendQueryParameter("template_json", template.toString())
                .appendQueryParameter("extras", new JSONObject(serverCallbackArgs).toString()).build();
        Intent talk = client.intentClient.resolver.resolve(context, new Intent(Intent.ACTION_VIEW, uri));
        if (talk == null) {
            onFailure(new IllegalStateException("KakaoTalk is not installed."));
            return;
        }
        // The warning and argument maps are always empty here, whereas the Kakao SDK fills them
        // from the server's validation response.
        callback.invoke(new SharingResult(talk, new HashMap<String, String>(), new HashMap<String, String>()), null);
    }

    void onFailure(Throwable error) {
        callback.invoke(null, error);
    }
}
