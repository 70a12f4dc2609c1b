// Stand-in for the Kakao SDK's DefaultTemplate (the Kakao SDK is not served here): a message template as JSON.
package com.kakao.sdk.template.model;

import org.json.JSONException;
import org.json.JSONObject;

public interface DefaultTemplate {
    JSONObject toJson() throws JSONException;
}
