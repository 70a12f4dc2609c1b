// Stand-in for an ads-SDK native ad owner (shrunk name wm0; the ads SDK is not served here): settings a, config b, data d.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.util.zzg;

public class wm0 {
    public zzg a = new zzg();
    public wc1 b = new wc1();
    public im0 d = new im0();
}
