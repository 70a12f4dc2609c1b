// Stand-in for the Kakao SDK's shared JSON mapper holder (the Kakao SDK is not served here).
package kakaoutil;

import jsontree.JsonMapper;

public final class JsonSupport {
    public static final JsonMapper mapper = new JsonMapper();
}
