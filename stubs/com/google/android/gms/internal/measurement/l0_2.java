// Stand-in for an app-measurement internal (Firebase Analytics is not served here), shrunk name l0_2: a handler on a looper.
package com.google.android.gms.internal.measurement;

import android.os.Handler;
import android.os.Looper;

public class l0_2 extends Handler {
    public l0_2(Looper looper) {
        super(looper);
    }
}
