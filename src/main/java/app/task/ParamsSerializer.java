/*
 * Pairs an int value with a payload whose type depends on the caller. A ub2 payload is used to
 * notify a w90 listener, an ic1 byte buffer is used to read variable-length integers, and a Map is
 * written as JSON params. In readVarint, value counts the bytes consumed across calls; in the
 * other two paths it is passed along as a code.
 */
package app.task;

import android.util.JsonWriter;

import com.google.android.gms.internal.ads.b41;
import com.google.android.gms.internal.ads.g20;
import com.google.android.gms.internal.ads.h20;
import com.google.android.gms.internal.ads.ic1;
import com.google.android.gms.internal.ads.ub2;
import com.google.android.gms.internal.ads.w90;

import java.io.IOException;
import java.util.Map;

public final class ParamsSerializer implements g20, b41 {
    public int value;
    public final Object payload;

    public ParamsSerializer(int value, Object payload) {
        this.payload = payload;
        this.value = value;
    }

    public ParamsSerializer() {
        // readVarint uses this buffer's array a, and its longest encoding is 8 bytes: a leading
        // 0x01 means 7 more bytes follow.
        this.payload = new ic1(8);
    }

    public ParamsSerializer(int value, Map params) {
        this.value = value;
        this.payload = params;
    }

    @Override
    public final void zza(Object listener) {
        ub2 source = (ub2) this.payload;
        w90 target = (w90) listener;
        // The stored value is passed with the source's l field to the listener.
        target.s(this.value, source.l);
    }

    // Reads a variable-length integer: the position of the highest set bit in the
    // leading byte tells how many further bytes follow.
    public final long readVarint(com.google.android.gms.internal.ads.k_2 input) {
        int index = 0;
        input.f(((ic1) this.payload).a, 0, 1, false);
        byte firstByte = ((ic1) this.payload).a[0];
        int mask = 128;
        int leading = firstByte & 255;
        // A zero leading byte has no marker bit, so Long.MIN_VALUE is returned and value is not
        // advanced.
        if (leading != 0) {
            int extraBytes = 0;
            while (true) {
                if ((leading & mask) != 0) {
                    break;
                }
                mask >>= 1;
                extraBytes++;
            }
            // Clears the marker bit. For a leading 0x40, the mask stops at 64 with extraBytes 1,
            // so the result starts at 0; a next byte of 0x05 then gives 5.
            long result = leading & (~mask);
            // Extra bytes are read into a starting at index 1, which keeps the leading byte at
            // a[0].
            input.f(((ic1) this.payload).a, 1, extraBytes, false);
            while (index < extraBytes) {
                int next = ((ic1) this.payload).a[index + 1] & 255;
                result = (result << 8) + next;
                index++;
            }
            // value grows by the total length read, for example by 2 in the trace above.
            this.value += extraBytes + 1;
            return result;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public final void h(JsonWriter jsonWriter) throws IOException {
        Map params = (Map) this.payload;
        jsonWriter.name("params").beginObject();
        jsonWriter.name("firstline").beginObject();
        jsonWriter.name("code").value(this.value);
        jsonWriter.endObject();
        // Map entries are written inside the params object after the firstline object, which holds
        // only the code taken from value.
        h20.e(jsonWriter, params);
        jsonWriter.endObject();
    }
}
