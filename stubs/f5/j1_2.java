// Stand-in for app-measurement's flags (shrunk name f5.j1_2; Firebase Analytics is not served here).
package f5;

public final class j1_2 {
    public static final i1_2 K = new i1_2(null);
    public static final i1_2 L = new i1_2(null);
}
