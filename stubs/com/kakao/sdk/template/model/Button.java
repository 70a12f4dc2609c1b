// Stand-in for the Kakao SDK's template Button (the Kakao SDK is not served here).
package com.kakao.sdk.template.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Button {
    public final String title;
    public final Link link;

    public Button(String title, Link link) {
        this.title = title;
        this.link = link;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().putOpt("title", title).putOpt("link", link == null ? null : link.toJson());
    }

    static JSONArray toJson(List<Button> buttons) throws JSONException {
        if (buttons == null) {
            return null;
        }
        JSONArray list = new JSONArray();
        for (Button button : buttons) {
            list.put(button.toJson());
        }
        return list;
    }
}
