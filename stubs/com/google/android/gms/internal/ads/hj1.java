// Stand-in for the ads SDK's app-set id reader (shrunk name hj1; the ads SDK is not served here): none here.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class hj1 {
    public static Object a(Context context, String name) {
        return null;
    }
}
