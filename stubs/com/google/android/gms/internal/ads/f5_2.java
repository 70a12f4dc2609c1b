// Stand-in for the ads SDK's bundled media byte helper (shrunk name f5_2; the ads SDK is not served here): the big-endian int at an offset.
package com.google.android.gms.internal.ads;

public final class f5_2 {
    public static int d(int offset, byte[] data) {
        return ((data[offset] & 255) << 24) | ((data[offset + 1] & 255) << 16) | ((data[offset + 2] & 255) << 8) | (data[offset + 3] & 255);
    }
}
