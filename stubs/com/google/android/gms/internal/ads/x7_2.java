// Stand-in for the ads SDK's bundled HTTP cache directory supplier (shrunk name x7_2; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import java.io.File;

public interface x7_2 {
    File zza();
}
