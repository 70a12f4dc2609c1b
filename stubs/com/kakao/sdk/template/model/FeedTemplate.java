// Stand-in for the Kakao SDK's FeedTemplate (the Kakao SDK is not served here); item content and social counts,
// which the app leaves out, are not modelled.
package com.kakao.sdk.template.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class FeedTemplate implements DefaultTemplate {
    public final Content content;
    public final List<Button> buttons;
    public final String buttonTitle;

    public FeedTemplate(Content content, Object itemContent, Object social, List<Button> buttons, String buttonTitle) {
        this.content = content;
        this.buttons = buttons;
        this.buttonTitle = buttonTitle;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("object_type", "feed").put("content", content.toJson())
                .putOpt("buttons", Button.toJson(buttons)).putOpt("button_title", buttonTitle);
    }
}
