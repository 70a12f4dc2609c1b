// Stand-in for the JSON tree node (Gson's JsonElement) the Kakao SDK builds share parameters with (the Kakao SDK is
// not served here); it holds an org.json value.
package jsontree;

public class JsonNode {
    final Object value;

    public JsonNode(Object value) {
        this.value = value;
    }

    /** The org.json value. */
    public Object json() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(json());
    }
}
