// Stand-in for the ads SDK's bundled media seek result (shrunk name g_2; the ads SDK is not served here): kind, time, position.
package com.google.android.gms.internal.ads;

public class g_2 {
    public static final g_2 d = new g_2(-3, -9223372036854775807L, -1);
    public final int kind;
    public final long time;
    public final long position;

    public g_2(int kind, long time, long position) {
        this.kind = kind;
        this.time = time;
        this.position = position;
    }

    public static g_2 a(long position) {
        return new g_2(0, -9223372036854775807L, position);
    }
}
