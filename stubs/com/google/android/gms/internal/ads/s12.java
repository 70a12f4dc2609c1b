// Stand-in for the ads SDK's bundled media user agent source (shrunk name s12; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class s12 {
    public Object zza() {
        return "ads";
    }
}
