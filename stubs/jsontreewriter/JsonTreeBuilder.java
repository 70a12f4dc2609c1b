// Stand-in for the JSON tree writer (Gson's JsonTreeWriter) the Kakao SDK uses (the Kakao SDK is not served here).
package jsontreewriter;

import jsontree.JsonNode;

public class JsonTreeBuilder {
    private JsonNode node;

    public void set(JsonNode node) {
        this.node = node;
    }

    public JsonNode get() {
        return node;
    }
}
