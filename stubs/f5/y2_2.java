// Stand-in for the app-measurement app (shrunk name f5.y2_2; Firebase Analytics is not served here): settings y and the app's ids p().
package f5;

public class y2_2 {
    public final e y = new e();
    private final Ids ids = new Ids();

    public Ids p() {
        return ids;
    }

    public static final class Ids {
        public String appId;

        public String n() {
            return appId;
        }
    }
}
