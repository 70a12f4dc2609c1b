// Stand-in for the ads SDK's flag table (shrunk name wi; the ads SDK is not served here): the flags these pieces read, at their defaults.
package com.google.android.gms.internal.ads;

public final class wi {
    public static final ni c = new ni(0);
    public static final ni h7 = new ni(Boolean.FALSE);
    public static final ni o1 = new ni(Boolean.FALSE);
    public static final mi p4 = new mi("");
    public static final oi w9 = new oi(0);
}
