// Stand-in for an app-measurement part (shrunk name f5.w3_2; Firebase Analytics is not served here) and the app t it belongs to.
package f5;

public class w3_2 {
    public Object t;
}
