// Stand-in for app-measurement's service connection (shrunk name f5.t4_2; Firebase Analytics is not served here) and its owner c.
package f5;

public class t4_2 {
    public u4_2 c;
}
