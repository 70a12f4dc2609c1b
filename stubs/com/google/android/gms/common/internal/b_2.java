// Stand-in for play-services' account accessor under its shrunk name b_2 (its stub's code a_2.s).
package com.google.android.gms.common.internal;

import android.os.IInterface;

public interface b_2 extends IInterface {
    final class a_2 {
        public static final int s = 0;
    }
}
