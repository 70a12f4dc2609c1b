// Stand-in for the ads SDK's mediation adapter (shrunk name et; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import java.util.List;

public interface et {
    boolean i();

    void F0(u4.b_2 context, e01 callback, List configIds);
}
