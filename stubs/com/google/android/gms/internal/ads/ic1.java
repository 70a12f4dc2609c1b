// Stand-in for the ads SDK's bundled media parser's byte buffer (shrunk name ic1; the ads SDK is not served here): data a, read position b, limit c.
package com.google.android.gms.internal.ads;

public class ic1 {
    public byte[] a;
    public int b;
    public int c;

    public ic1() {
        a = new byte[0];
    }

    public ic1(int size) {
        a = new byte[size];
        c = size;
    }

    /** Makes the buffer hold size bytes from the start. */
    public void b(int size) {
        if (a.length < size) {
            a = new byte[size];
        }
        b = 0;
        c = size;
    }

    /** Holds data, limit at its length, from offset. */
    public void c(int offset, byte[] data) {
        a = data;
        b = offset;
        c = data.length;
    }

    /** Moves the read position to position. */
    public void e(int position) {
        b = position;
    }

    /** Reads one unsigned byte. */
    public int l() {
        return a[b++] & 255;
    }

    /** Reads two bytes as an unsigned big-endian number. */
    public int o() {
        int value = ((a[b] & 255) << 8) | (a[b + 1] & 255);
        b += 2;
        return value;
    }

    /** Skips count bytes. */
    public void f(int count) {
        b += count;
    }
}
