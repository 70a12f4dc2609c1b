/*
 * Runs one deferred action chosen by the int kind given at construction, casting the untyped
 * target and arg to the types that action needs. run tests kind through a chain of comparisons.
 * Kinds 0 to 12 have their own branch, and any value above 12 or below 0 runs the long component
 * setup of an n5_2 service. Kind 2 initializes mediation adapters on the main thread. Kind 11
 * stores a looked-up value into a shared AtomicReference and notifies its waiter. Several other
 * kinds pass arg to a single call on target.
 */
package app.task;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.bt;
import com.google.android.gms.internal.ads.e01;
import com.google.android.gms.internal.ads.et;
import com.google.android.gms.internal.ads.fg1;
import com.google.android.gms.internal.ads.gb2;
import com.google.android.gms.internal.ads.gd1;
import com.google.android.gms.internal.ads.hj1;
import com.google.android.gms.internal.ads.i60;
import com.google.android.gms.internal.ads.ig1;
import com.google.android.gms.internal.ads.k20;
import com.google.android.gms.internal.ads.oa2;
import com.google.android.gms.internal.ads.pr;
import com.google.android.gms.internal.ads.q90;
import com.google.android.gms.internal.ads.s92;
import com.google.android.gms.internal.ads.sc2;
import com.google.android.gms.internal.ads.vd2;
import com.google.android.gms.internal.ads.vs;
import com.google.android.gms.internal.ads.wc2;
import com.google.android.gms.internal.ads.wd2;
import com.google.android.gms.internal.ads.wi;
import com.google.android.gms.internal.ads.ws;
import com.google.android.gms.internal.ads.x20;
import com.google.android.gms.internal.ads.xc1;
import com.google.android.gms.internal.ads.yy0;
import com.google.android.gms.internal.measurement.t0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzq;
import com.google.android.gms.tasks.OnSuccessListener;

import f5.a2_2;
import f5.b2_2;
import f5.e2_2;
import f5.e3_2;
import f5.h5_2;
import f5.j1_2;
import f5.l2_2;
import f5.n1_2;
import f5.n5_2;
import f5.s2_2;
import f5.u4_2;
import f5.w3_2;
import f5.w4_2;
import f5.y2_2;

import app.ui.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class MultiTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * Takes target, kind, arg. The next constructor takes arg, target, kind, and swapping the two
     * Object arguments still compiles but fills the wrong fields.
     */
    public MultiTask(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    public MultiTask(Object arg, Object target, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }

    /**
     * Used by kind 11. It holds the reference's monitor while storing the value and notifies in
     * finally, so a waiting thread wakes even if the lookup throws.
     */
    private final void publishResult() {
        synchronized ((AtomicReference) target) {
            try {
                AtomicReference reference = (AtomicReference) target;
                reference.set(((y2_2) ((w3_2) arg).t).y.t((((y2_2) ((w3_2) arg).t).p().n()), j1_2.K));
            } finally {
                ((AtomicReference) target).notify();
            }
        }
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                ((pr) target).s.s.loadUrl((String) arg);
                return;
            }
            if (i == 2) {
                final q90 adInitializer = (q90) target;
                final Runnable callback = (Runnable) arg;
                // Throws when called off the main thread, before any adapter work starts.
                Preconditions.checkMainThread("Adapters must be initialized on the main thread.");
                HashMap adapterSettings = zzt.zzo().c().zzh().c;
                // With an empty settings map nothing else runs, not even the callback.
                if (!adapterSettings.isEmpty()) {
                    if (callback != null) {
                        // A failing callback is logged and ends the method, so no adapter is
                        // initialized.
                        try {
                            callback.run();
                        } catch (Throwable error) {
                            k20.zzk("Could not initialize rewarded ads.", error);
                            return;
                        }
                    }
                    // Adapters are set up only while the reference at adInitializer.u.a.v holds a
                    // non-null value. Otherwise the method simply ends.
                    if (((bt) ((AtomicReference) adInitializer.u.a.v).get()) != null) {
                        final JSONObject jsonObject = new JSONObject();
                        final HashMap adapterIds = new HashMap();
                        // Group the configuration ids by adapter name.
                        for (Object settings : adapterSettings.values()) {
                            for (vs config : (List<vs>) ((ws) settings).a) {
                                String configId = config.g;
                                // Every adapter name gets a list even when the id is null. For
                                // example, id c1 for names A and B plus a null id for A gives A to
                                // [c1] and B to [c1].
                                for (String adapterName : (List<String>) config.a) {
                                    if (!adapterIds.containsKey(adapterName)) {
                                        adapterIds.put(adapterName, new ArrayList());
                                    }
                                    if (configId != null) {
                                        ((List) adapterIds.get(adapterName)).add(configId);
                                    }
                                }
                            }
                        }
                        // Failures for one adapter are wrapped in xc1 and caught at the end of the
                        // loop body. The failure is logged and the loop moves on to the next name.
                        for (Map.Entry entry : (Set<Map.Entry>) adapterIds.entrySet()) {
                            final String adapterName = (String) entry.getKey();
                            try {
                                // The same empty JSON object is passed for every name. A null
                                // result, or a wrapper whose a() is true, skips that name.
                                final yy0 adapter = adInitializer.v.a(jsonObject, adapterName);
                                if (adapter == null) {
                                    continue;
                                } else {
                                    gd1 wrapper = (gd1) adapter.b;
                                    if (wrapper.a()) {
                                        continue;
                                    } else {
                                        final et mediationAdapter = wrapper.a;
                                        boolean ready;
                                        try {
                                            ready = mediationAdapter.i();
                                        } catch (Throwable error) {
                                            throw new xc1(error);
                                        }
                                        // F0 runs only when i() is true. It gets the wrapped
                                        // context, the callback from adapter.c and the ids grouped
                                        // under this name.
                                        if (ready) {
                                            e01 initCallback = (e01) adapter.c;
                                            List configIds = (List) entry.getValue();
                                            Context context = adInitializer.s;
                                            try {
                                                mediationAdapter.F0(ObjectWrapper.wrap(context), initCallback, configIds);
                                            } catch (Throwable error) {
                                                throw new xc1(error);
                                            }
                                            k20.zze("Initialized rewarded video mediation adapter " + adapterName);
                                        }
                                    }
                                }
                            } catch (xc1 error) {
                                k20.zzk("Failed to initialize rewarded video mediation adapter \"" + adapterName + "\"", error);
                            }
                        }
                        return;
                    }
                }
            } else if (i == 3) {
                ((i60) target).B((JSONObject) arg, "AFMA_updateActiveView");
            } else if (i != 4) {
                if (i != 5) {
                    if (i == 6) {
                        ((fg1) target).c.zza((String) arg);
                    } else if (i != 7) {
                        if (i == 8) {
                            final vd2 owner = (vd2) target;
                            s92 lock = (s92) arg;
                            // The empty block waits until any thread holding arg's lock releases
                            // it, and only then is the event sent.
                            synchronized (lock) {
                            }
                            wd2 delegate = owner.b;
                            wc2 analytics = ((oa2) delegate).s.p;
                            analytics.F(analytics.G(analytics.v.e), 1013, new sc2(1));
                        } else if (i == 9) {
                            e3_2 dataService = (e3_2) arg;
                            // dataService.s.a() runs first in both paths. m is chosen when
                            // conditional.u.r() is null and q otherwise. Either call happens only
                            // when y finds app info for conditional.s, and a null conditional.s
                            // throws before y runs.
                            dataService.s.a();
                            final zzac conditional = (zzac) target;
                            if (conditional.u.r() == null) {
                                final n5_2 manager = dataService.s;
                                Preconditions.checkNotNull(conditional.s);
                                zzq appInfo = manager.y(conditional.s);
                                if (appInfo != null) {
                                    manager.m(conditional, appInfo);
                                }
                            } else {
                                final n5_2 manager = dataService.s;
                                Preconditions.checkNotNull(conditional.s);
                                zzq appInfo = manager.y(conditional.s);
                                if (appInfo != null) {
                                    manager.q(conditional, appInfo);
                                }
                            }
                        } else if (i == 10) {
                            w3_2 service = (w3_2) target;
                            String newValue = (String) arg;
                            n1_2 info = ((y2_2) service.t).p();
                            String previous = info.I;
                            // Only a change from a non-null value counts. Previous x with new y
                            // calls q. A null previous value never does. An equal value is stored
                            // again without calling q.
                            boolean changed = previous != null && !previous.equals(newValue);
                            info.I = newValue;
                            if (changed) {
                                ((y2_2) service.t).p().q();
                            }
                        } else if (i == 11) {
                            publishResult();
                        } else if (i != 12) {
                            n5_2 service = (n5_2) arg;
                            // Builds the components in a fixed sequence, and each one has m()
                            // called before it is stored on the service. The config's v receives
                            // the service's s, which must not be null.
                            service.b().k();
                            service.C = new l2_2(service);
                            f5.j_2 database = new f5.j_2(service);
                            database.m();
                            service.u = database;
                            f5.e config = service.J();
                            s2_2 source = service.s;
                            Preconditions.checkNotNull(source);
                            config.v = source;
                            w4_2 persistedState = new w4_2(service);
                            persistedState.m();
                            service.A = persistedState;
                            f5.b_2 filterComponent = new f5.b_2(service);
                            filterComponent.m();
                            service.x = filterComponent;
                            a2_2 networkComponent = new a2_2(service, 1);
                            networkComponent.m();
                            service.z = networkComponent;
                            h5_2 sessionComponent = new h5_2(service);
                            sessionComponent.m();
                            service.w = sessionComponent;
                            service.v = new b2_2(service);
                            if (service.I != service.J) {
                                service.f().y.c(service.I, service.J, "Not all upload components initialized");
                            }
                            service.E = true;
                            // After setup the database goes through n5_2.H and V before the stored
                            // time is checked and C() runs.
                            service.b().k();
                            f5.j_2 db = service.u;
                            n5_2.H(db);
                            db.V();
                            // Store the current time once if none was recorded yet.
                            if (service.A.z.a() == 0L) {
                                e2_2 storedTime = service.A.z;
                                ((DefaultClock) service.g()).getClass();
                                storedTime.b(System.currentTimeMillis());
                            }
                            service.C();
                        } else {
                            // Kind 12 runs k and zza_6 before t(false) builds the app info. The
                            // work is then handed to client.w as a gb2 holding that info, the
                            // listener and the value 2.
                            u4_2 client = ((AppMeasurementDynamiteService) arg).s.t();
                            final t0_2 listener = (t0_2) target;
                            client.k();
                            client.zza_6();
                            zzq appInfo = client.t(false);
                            client.w(new gb2(client, appInfo, listener, 2));
                        }
                    } else {
                        // Kind 7 gives the listener whatever hj1.a returns for this context and
                        // the fixed string.
                        Context context = (Context) target;
                        ((OnSuccessListener) arg).onSuccess(hj1.a(context, "GLAS"));
                    }
                } else {
                    ig1 tracker = (ig1) target;
                    View view = (View) arg;
                    // Kind 5 acts on the view only when both the flag read through wi.p4 and the
                    // field a of androidx.activity.o_2.E are true.
                    if ((Boolean) zzba.zzc().a(wi.p4) && androidx.activity.o_2.E.a) {
                        tracker.c(view);
                    }
                }
            } else {
                x20 task = (x20) arg;
                // Kind 4 resolves the task with the stored value. A null or empty value fails it
                // with a message-less Exception.
                String storedValue = zzt.zzo().c().zzh().e;
                if (!TextUtils.isEmpty(storedValue)) {
                    task.b(storedValue);
                } else {
                    task.c(new Exception());
                }
            }
        } else {
            // Kind 0 passes the fixed values 24 and 8 with d_2.j to billingClient.f.g. It then
            // gives the listener d_2.j and a null second argument.
            com.android.billingclient.api.a_2 billingClient = (com.android.billingclient.api.a_2) target;
            SkuDetailsResponseListener skuDetailsResponseListener = (app.ui.SkuDetailsResponseListener) arg;
            billingClient.f.g(a.a_2.B(24, 8, com.android.billingclient.api.d_2.j));
            skuDetailsResponseListener.a(com.android.billingclient.api.d_2.j, null);
        }
    }
}
