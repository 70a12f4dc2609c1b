// Stand-in for the ads SDK's toString helper's value holder (shrunk name m1.a_2; the ads SDK is not served here): value t, next u.
package m1;

public class a_2 {
    public Object t;
    public a_2 u;

    public a_2(Object value) {
        t = value;
    }
}
