// Stand-in for an ads-SDK report builder (shrunk name dg1; the ads SDK is not served here): the report of a failed request.
package com.google.android.gms.internal.ads;

public class dg1 {
    public String a(rc1 params, mc1 request, Object extras) {
        return "failed:" + request.g0;
    }
}
