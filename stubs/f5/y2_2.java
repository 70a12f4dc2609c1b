// Stand-in for the app-measurement app (shrunk name f5.y2_2; Firebase Analytics is not served here): settings y and the app's ids p().
package f5;

public class y2_2 {
    public final e y = new e();
    private final n1_2 ids = new n1_2();

    public n1_2 p() {
        return ids;
    }
}
