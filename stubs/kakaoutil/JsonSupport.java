// Stand-in for the Kakao SDK's shared JSON mapper holder (the Kakao SDK is not served here): a Gson that writes a
// template as the template's own JSON.
package kakaoutil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializer;
import com.kakao.sdk.template.model.DefaultTemplate;

import org.json.JSONException;

public final class JsonSupport {
    public static final Gson mapper = new GsonBuilder()
            .registerTypeHierarchyAdapter(DefaultTemplate.class, (JsonSerializer<DefaultTemplate>) (template, type, context) -> {
                try {
                    return JsonParser.parseString(template.toJson().toString());
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            })
            .create();
}
