/*
 * Callback that receives the result of validating a template and then tries to share it with
 * KakaoLinkShareClient.shareWithTemplate through the client's share intent client. It always
 * reports to the given callback with a null SharingResult and an error.
 */
package kakao.share;

import android.content.Context;

import androidx.fragment.app.r;

import com.kakao.sdk.share.model.SharingResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import java.util.HashMap;

import model.ValidationResult;

import app.chat.bang.SharingResultCallback;

public final class KakaoLinkCallback extends r {
    public final KakaoTalkShareClient client;
    public final Context context;
    public final Function2<SharingResult, Throwable, Unit> callback;

    @Override
    public final void l(Object response, Throwable error) {
        ValidationResult result = (ValidationResult) response;
        // A null response skips the share attempt, so the error passed in is forwarded unchanged.
        if (result != null) {
            try {
                KakaoLinkShareClient.shareWithTemplate(this.client.shareIntentClient, this.context, result);
                throw null;
            } catch (Throwable e) {
                // Whatever the share attempt throws replaces the incoming error before the
                // callback is invoked.
                error = e;
            }
        }
        this.callback.invoke(null, error);
    }

    /**
     * The HashMap argument is not stored.
     */
    public KakaoLinkCallback(SharingResultCallback callback, KakaoTalkShareClient client, Context context, HashMap map) {
        super();
        this.callback = callback;
        this.client = client;
        this.context = context;
    }
}
