// Stand-in for the ads SDK's mediation adapter (shrunk name et; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public interface et {
    boolean i();

    void F0(IObjectWrapper context, e01 callback, List configIds);
}
