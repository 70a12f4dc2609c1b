// Stand-in for the Kakao SDK's template Link (the Kakao SDK is not served here).
package com.kakao.sdk.template.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Link {
    public final String webUrl;
    public final String mobileWebUrl;

    public Link(String webUrl, String mobileWebUrl) {
        this.webUrl = webUrl;
        this.mobileWebUrl = mobileWebUrl;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().putOpt("web_url", webUrl).putOpt("mobile_web_url", mobileWebUrl);
    }
}
