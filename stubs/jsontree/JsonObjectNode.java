// Stand-in for the JSON tree's object (Gson's JsonObject) the Kakao SDK uses (the Kakao SDK is not served here).
package jsontree;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class JsonObjectNode extends JsonNode {
    public final LinkedHashMap<String, JsonNode> members = new LinkedHashMap<>();

    public JsonObjectNode() {
        super(null);
    }

    public void addProperty(String name, String value) {
        members.put(name, value == null ? JsonNullNode.INSTANCE : new JsonNode(value));
    }

    @Override
    public Object json() {
        JSONObject object = new JSONObject();
        try {
            for (Map.Entry<String, JsonNode> member : members.entrySet()) {
                object.put(member.getKey(), member.getValue().json());
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object;
    }
}
