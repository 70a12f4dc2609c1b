// Stand-in for app-measurement's data service (shrunk name f5.e3_2; Firebase Analytics is not served here) and its uploader s.
package f5;

public class e3_2 {
    public n5_2 s;
}
