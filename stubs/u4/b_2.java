// Stand-in for play-services' object wrapper (shrunk name u4.b_2).
package u4;

public class b_2 {
    public final Object value;

    public b_2(Object value) {
        this.value = value;
    }
}
