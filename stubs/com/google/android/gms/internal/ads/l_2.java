// Stand-in for the ads SDK's bundled media extension loader (shrunk name l_2; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import java.lang.reflect.Constructor;

public interface l_2 {
    Constructor zza() throws ClassNotFoundException;
}
