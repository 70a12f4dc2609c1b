// Stand-in for the Kakao SDK's share client (the Kakao SDK and its validation host can't be had here): the template
// is checked here instead of by Kakao's server.
package kakaolink;

import com.kakao.sdk.template.model.DefaultTemplate;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyKt;

public class ShareClient {
    public static final Lazy<ShareClient> instance = LazyKt.lazy(ShareClient::new);

    public final TalkIntentClient intentClient = new TalkIntentClient();
    public final LinkApi linkApi = new LinkApi();

    public static class LinkApi {

        public Validation validate(DefaultTemplate template) {
            return new Validation(template);
        }
    }

    /** A pending validation of a template. */
    public static class Validation {
        final DefaultTemplate template;

        Validation(DefaultTemplate template) {
            this.template = template;
        }

        public void enqueue(ShareValidateCallback callback) {
            JSONObject json;
            try {
                json = template.toJson();
            } catch (JSONException e) {
                callback.onFailure(e);
                return;
            }
            callback.onResponse(json);
        }
    }
}
