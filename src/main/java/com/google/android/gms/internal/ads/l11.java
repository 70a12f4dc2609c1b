/*
 * Handles the outcome of a tracked ad request for its owner m11: the success path a and the
 * failure path j. Each path measures the time since the start stamp s using owner.a.c(). It
 * records a status code through the static m11.a, reports to owner.b only when owner.e_3 is set,
 * and finishes with owner.f.b. The failure path first maps the throwable to a status code, and may
 * replace the error before handing it on.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zze;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

public final class l11 implements xq1 {
    public final String t;
    public final dg1 w;
    public final m11 y;
    public final mc1 u;
    public final oc1 v;
    public final rc1 x;
    public final long s;

    @Override // com.google.android.gms.internal.ads.xq1
    public final void a(Object value) {
        m11 owner = this.y;
        // Elapsed time is the owner's current clock reading minus the start value captured at
        // construction.
        long elapsedRealtimeMs = owner.a.c() - this.s;
        // Status 0 marks success; no error code is passed.
        m11.a(this.y, this.t, 0, elapsedRealtimeMs, this.u.g0, null);
        if (owner.e_3) {
            owner.b.b(this.v, this.u, 0, null, elapsedRealtimeMs);
        }
        owner.f.b(this.u, elapsedRealtimeMs, null, true);
    }

    @Override // com.google.android.gms.internal.ads.xq1
    public final void j(Throwable failure) {
        Integer errorCode = null;
        m11 owner = this.y;
        long elapsedRealtimeMs = owner.a.c() - this.s;
        // Code 6 is the fallback for any throwable not matched below.
        int status = 6;
        int rtReason = 1;
        if (failure instanceof TimeoutException) {
            status = 2;
        } else if (failure instanceof a11) {
            status = 3;
        } else if (failure instanceof CancellationException) {
            status = 4;
        } else if (failure instanceof xc1) {
            status = 5;
        } else if (failure instanceof rt0) {
            // An rt0 whose extracted error has zza 3 keeps code 1; any other zza gives 6.
            if (jd1.a(failure).zza != 3) {
                rtReason = 6;
            }
            status = rtReason;
            // Only with the o1 flag on and a zy0 throwable is the nested error's zza forwarded; a
            // null nested error leaves it null.
            if (!((Boolean) zzba.zzc().a(wi.o1)) || !(failure instanceof zy0)) {
                errorCode = null;
            } else {
                zze thrownError = ((zy0) failure).t;
                if (thrownError == null) {
                    errorCode = null;
                } else {
                    errorCode = Integer.valueOf(thrownError.zza);
                }
            }
        } else {
            status = 6;
            errorCode = null;
        }
        m11.a(this.y, this.t, status, elapsedRealtimeMs, this.u.g0, errorCode);
        if (owner.e_3) {
            owner.b.b(this.v, this.u, status, failure instanceof zy0 ? (zy0) failure : null, elapsedRealtimeMs);
        }
        // With the h7 flag on, a value built by w from x, u and u.o is passed to owner.c.
        if ((Boolean) zzba.zzc().a(wi.h7)) {
            owner.c.b(this.w.a(this.x, this.u, this.u.o));
        }
        zze error = jd1.a(failure);
        int code = error.zza;
        zze cause;
        // Wrap errors whose cause does not come from the com.google.android.gms.ads domain.
        if ((code == 3 || code == 0) && (cause = error.zzd) != null && !cause.zzc.equals("com.google.android.gms.ads")) {
            error = jd1.a(new zy0(13, error.zzd));
        }
        // Passes the possibly rewrapped error and false, where the success path passes null and
        // true.
        owner.f.b(this.u, elapsedRealtimeMs, error, false);
    }

    public l11(m11 owner, long startTime, String adUnitId, mc1 request, oc1 response, dg1 builder, rc1 params) {
        this.y = owner;
        this.s = startTime;
        this.t = adUnitId;
        this.u = request;
        this.v = response;
        this.w = builder;
        this.x = params;
    }
}
