// Stand-in for app-measurement's stored time (shrunk name f5.e2_2; Firebase Analytics is not served here).
package f5;

public class e2_2 {
    private long value;

    public long a() {
        return value;
    }

    public void b(long value) {
        this.value = value;
    }
}
