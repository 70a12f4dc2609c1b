// Stand-in for the ads SDK's default provider (shrunk name ep; the ads SDK is not served here): it provides nothing.
package com.google.android.gms.internal.ads;

public class ep implements s82 {
    @Override
    public Object zzb() {
        return null;
    }
}
