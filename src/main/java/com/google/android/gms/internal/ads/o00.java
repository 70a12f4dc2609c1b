/*
 * A single k82 whose zzb builds one of five products, chosen by the variant number a. Each call
 * pulls fresh values from the s82 providers in b, c and d, so nothing is cached here. The
 * four-argument constructor sets a directly and stores three providers. The two-argument
 * constructor fixes variant 4 and uses Providers.defaultProvider as c.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzg;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import checks.Checks;
import providers.Providers;
import service.Service;

public final class o00 implements k82 {
    public final s82 b;
    public final s82 c;
    public final Object d;
    public final int a;

    public o00(androidx.lifecycle.e0_2 value, s82 provider) {
        this.a = 4;
        this.d = value;
        this.b = provider;
        this.c = Providers.defaultProvider;
    }

    @Override // com.google.android.gms.internal.ads.k82
    public final Object zzb() {
        switch (this.a) {
            case 0:
                Service component = (Service) this.b.zzb();
                zzg util = (zzg) this.c.zzb();
                // In variants 0 to 3, field d holds the third s82 provider, so it is cast back
                // before use.
                y00 dependency = (y00) ((s82) this.d).zzb();
                return new n00(component, util, dependency);
            case 1:
                sb0 source = (sb0) this.b.zzb();
                s20 defaultValue = t20.a;
                Checks.check(defaultValue);
                JSONObject json = (JSONObject) ((s82) this.d).zzb();
                // A null JSON value gives an empty set; otherwise the set holds one wj0 built from
                // the source and the shared default.
                Set singleSet = json == null ? Collections.emptySet() : Collections.singleton(new wj0(source, defaultValue));
                Checks.check(singleSet);
                return singleSet;
            case 2:
                return new x01((Context) this.b.zzb(), (pl0) this.c.zzb(), (Executor) ((s82) this.d).zzb());
            case 3:
                return new s11((Context) this.b.zzb(), (Executor) this.c.zzb(), (fq0) ((s82) this.d).zzb());
            default:
                xr0 origin = (xr0) this.b.zzb();
                s20 sharedDefault = t20.a;
                Checks.check(sharedDefault);
                // Variant 4 reads only provider b; the set comes from e0_2.v applied to origin and
                // the shared default.
                Set resultSet = androidx.lifecycle.e0_2.v(origin, sharedDefault);
                Checks.check(resultSet);
                return resultSet;
        }
    }

    public o00(s82 firstProvider, s82 secondProvider, s82 thirdProvider, int variant) {
        this.a = variant;
        this.b = firstProvider;
        this.c = secondProvider;
        this.d = thirdProvider;
    }
}
