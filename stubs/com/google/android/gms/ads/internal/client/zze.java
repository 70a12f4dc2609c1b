// Stand-in for the ads SDK's ad error details (shrunk name zze; the ads SDK is not served here): code zza, domain zzc, cause zzd.
package com.google.android.gms.ads.internal.client;

public class zze {
    public int zza;
    public String zzb;
    public String zzc;
    public zze zzd;

    public zze(int code, String message, String domain, zze cause) {
        zza = code;
        zzb = message;
        zzc = domain;
        zzd = cause;
    }
}
