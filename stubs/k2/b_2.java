// Stand-in for Play Billing's ConsumeParams (shrunk name k2.b_2).
package k2;

public final class b_2 {
    /** The purchase token. */
    public String a;
}
