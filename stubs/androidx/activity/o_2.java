// Stand-in for the ads SDK's shrunk feature switch holder (name androidx.activity.o_2; the ads SDK is not served here): E.a is off.
package androidx.activity;

public final class o_2 {
    public static final Switch E = new Switch();

    public static final class Switch {
        public boolean a;
    }
}
