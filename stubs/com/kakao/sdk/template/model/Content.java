// Stand-in for the Kakao SDK's template Content (the Kakao SDK is not served here).
package com.kakao.sdk.template.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Content {
    public final String title;
    public final String imageUrl;
    public final Link link;
    public final String description;
    public final Integer imageWidth;
    public final Integer imageHeight;

    public Content(String title, String imageUrl, Link link, String description, Integer imageWidth,
            Integer imageHeight) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.link = link;
        this.description = description;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().putOpt("title", title).putOpt("image_url", imageUrl)
                .putOpt("link", link == null ? null : link.toJson()).putOpt("description", description)
                .putOpt("image_width", imageWidth).putOpt("image_height", imageHeight);
    }
}
