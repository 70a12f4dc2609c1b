// Stand-in for app-measurement's app ids (shrunk name f5.n1_2; Firebase Analytics is not served here): the app id and the admob app id I, which a change of resets.
package f5;

public class n1_2 {
    public String appId;
    public String I;
    public int resets;

    public String n() {
        return appId;
    }

    public void q() {
        resets++;
    }
}
