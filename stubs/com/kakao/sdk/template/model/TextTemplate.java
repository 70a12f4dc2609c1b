// Stand-in for the Kakao SDK's TextTemplate (the Kakao SDK is not served here).
package com.kakao.sdk.template.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class TextTemplate implements DefaultTemplate {
    public final String text;
    public final Link link;
    public final List<Button> buttons;
    public final String buttonTitle;

    /**
     * This constructor accepts a null text or link, unlike the Kakao SDK class, whose non-null
     * parameters throw.
     */
    public TextTemplate(String text, Link link, List<Button> buttons, String buttonTitle) {
        this.text = text;
        this.link = link;
        this.buttons = buttons;
        this.buttonTitle = buttonTitle;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("object_type", "text").put("text", text).put("link", link.toJson())
                .putOpt("buttons", Button.toJson(buttons)).putOpt("button_title", buttonTitle);
    }
}
