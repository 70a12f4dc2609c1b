// Stand-in for the ads SDK's bundled media pack-header reader (shrunk name g5_2; the ads SDK is not served here): the system clock reference of a pack header.
package com.google.android.gms.internal.ads;

public final class g5_2 {
    public static long a(ic1 buffer) {
        int at = buffer.b;
        if (buffer.c - at < 9) {
            return -9223372036854775807L;
        }
        byte[] d = buffer.a;
        long high = (d[at] & 0x38L) >> 3;
        long mid = ((d[at] & 3L) << 28) | ((d[at + 1] & 255L) << 20) | ((d[at + 2] & 0xF8L) << 12);
        long low = ((d[at + 2] & 3L) << 13) | ((d[at + 3] & 255L) << 5) | ((d[at + 4] & 0xF8L) >> 3);
        return (high << 30) | mid | low;
    }
}
