package app.task;

import android.util.JsonWriter;

import com.google.android.gms.internal.ads.b41;
import com.google.android.gms.internal.ads.g20;
import com.google.android.gms.internal.ads.h20;
import com.google.android.gms.internal.ads.ic1;
import com.google.android.gms.internal.ads.sa2;
import com.google.android.gms.internal.ads.ub2;
import com.google.android.gms.internal.ads.w90;

import java.io.IOException;
import java.util.Map;

public final class ParamsSerializer implements g20, b41 {
    public int value;
    public final Object payload;

    public ParamsSerializer(int i, Object obj) {
        this.payload = obj;
        this.value = i;
    }

    public ParamsSerializer() {
        this.payload = new ic1(8);
    }

    public ParamsSerializer(int i, Map map) {
        this.value = i;
        this.payload = map;
    }

    @Override
    public final void zza(Object obj) {
        ub2 source = (ub2) this.payload;
        int i = this.value;
        w90 target = (w90) obj;
        int marker = sa2.U;
        target.s(i, source.l);
    }

    // Reads a variable-length integer: the position of the highest set bit in the
    // leading byte tells how many further bytes follow.
    public final long readVarint(com.google.android.gms.internal.ads.k_2 input) {
        int i = 0;
        input.f(((ic1) this.payload).a, 0, 1, false);
        byte firstByte = ((ic1) this.payload).a[0];
        int mask = 128;
        int leading = firstByte & 255;
        if (leading != 0) {
            int extraBytes = 0;
            while (true) {
                if ((leading & mask) != 0) {
                    break;
                }
                mask >>= 1;
                extraBytes++;
            }
            long result = leading & (~mask);
            input.f(((ic1) this.payload).a, 1, extraBytes, false);
            while (i < extraBytes) {
                int next = ((ic1) this.payload).a[i + 1] & 255;
                result = (result << 8) + next;
                i++;
            }
            this.value += extraBytes + 1;
            return result;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public final void h(JsonWriter jsonWriter) throws IOException {
        int i = this.value;
        Map map = (Map) this.payload;
        Object obj = h20.b;
        jsonWriter.name("params").beginObject();
        jsonWriter.name("firstline").beginObject();
        jsonWriter.name("code").value(i);
        jsonWriter.endObject();
        h20.e(jsonWriter, map);
        jsonWriter.endObject();
    }
}
