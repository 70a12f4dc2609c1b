// Stand-in for an ads-SDK component built from a service, the SDK's utilities and a dependency (shrunk name n00; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.util.zzg;
import service.Service;

public class n00 {
    public final Service service;
    public final zzg util;
    public final y00 dependency;

    public n00(Service service, zzg util, y00 dependency) {
        this.service = service;
        this.util = util;
        this.dependency = dependency;
    }
}
