// Stand-in for the app set id result (the app set SDK is not served here): the id and its scope.
package ids;

public class IdResult {
    public final String id;
    public final int scope;

    public IdResult(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }
}
