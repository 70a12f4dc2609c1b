// Stand-in for the ads SDK's bundled media parser's input (shrunk name k_2; the ads SDK is not served here): its bytes, length c and position d.
package com.google.android.gms.internal.ads;

public class k_2 {
    public byte[] data = new byte[0];
    public long c;
    public long d;

    public k_2(byte[] data) {
        this.data = data;
        this.c = data.length;
    }

    /** Reads length bytes into target at offset. */
    public boolean f(byte[] target, int offset, int length, boolean allowEndOfInput) {
        if (d + length > c) {
            if (allowEndOfInput) {
                return false;
            }
            throw new IndexOutOfBoundsException("end of input");
        }
        System.arraycopy(data, (int) d, target, offset, length);
        d += length;
        return true;
    }
}
