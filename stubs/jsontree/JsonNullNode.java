// Stand-in for the JSON tree's null (Gson's JsonNull) the Kakao SDK uses (the Kakao SDK is not served here).
package jsontree;

import org.json.JSONObject;

public final class JsonNullNode extends JsonNode {
    public static final JsonNullNode INSTANCE = new JsonNullNode();

    private JsonNullNode() {
        super(JSONObject.NULL);
    }
}
