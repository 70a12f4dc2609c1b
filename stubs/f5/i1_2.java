// Stand-in for an app-measurement flag (shrunk name f5.i1_2; Firebase Analytics is not served here): its default a, a value read as itself.
package f5;

public class i1_2 {
    public final Object a;

    public i1_2(Object defaultValue) {
        a = defaultValue;
    }

    public Object a(Object value) {
        return value == null ? a : value;
    }
}
