// Stand-in for the JSON mapper (Gson) the Kakao SDK turns templates into JSON with (the Kakao SDK is not served here).
package jsontree;

import com.kakao.sdk.template.model.DefaultTemplate;

import org.json.JSONException;

import java.lang.reflect.Type;

import jsontreewriter.JsonTreeBuilder;

public class JsonMapper {

    public void toJson(Object source, Type type, JsonTreeBuilder writer) {
        try {
            writer.set(source == null ? JsonNullNode.INSTANCE : new JsonNode(((DefaultTemplate) source).toJson()));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
