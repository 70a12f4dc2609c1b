/*
 * Adapts the MeasurementEventListener interface onto the d2_2 object in the final field service,
 * which every interface method uses. Getters create an m0_2 receiver, post a task holding it
 * through c, and return what the receiver yields for a numeric argument. Other calls either post a
 * task through c or call b, d, e, g or h directly. Listener and interceptor registration first try
 * a direct call on service.g when it is non-null, and post a task through c when g is null or that
 * call throws. The Pair list in service.c, locked on its own monitor, records each event listener
 * with its wrapper.
 */
package analytics;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.internal.measurement.a1_2;
import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.d2_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.h1;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.android.gms.internal.measurement.u1_2;
import com.google.android.gms.internal.measurement.y1_2;
import com.google.android.gms.internal.measurement.z1_2;

import app.measurement.EventInterceptor;
import app.measurement.OnEventListener;
import app.measurement.MeasurementEventListener;

import java.util.List;
import java.util.Map;

import com.google.android.gms.common.internal.Preconditions;

/**
 * {@link MeasurementEventListener} that forwards every call to the wrapped {@code d2_2} service,
 * mostly by posting a task to it; getters wait a bounded time for the task's result.
 */
public final class DynamiteEventBridge
    implements MeasurementEventListener {

    /**
     * Shared target of all calls: its field c holds registered listener pairs, and g, when
     * non-null, takes direct calls.
     */
    public final d2_2 service;

    public DynamiteEventBridge(d2_2 wrappedService) {
        this.service = wrappedService;
    }

    @Override
    final public String getCurrentScreenName() {
        final d2_2 wrappedService = this.service;
        // getClass() throws NullPointerException on a null service, so a null target fails here
        // before any task is built; the other methods repeat this step.
        wrappedService.getClass();
        final m0_2 receiver = new m0_2();
        wrappedService.c(new g1_2(wrappedService, receiver, 1));
        return receiver.Z0(500L);
    }

    @Override
    public final String getCurrentScreenClass() {
        d2_2 service = this.service;
        service.getClass();
        m0_2 receiver = new m0_2();
        service.c(new f1_2(service, receiver, 1));
        return receiver.Z0(500L);
    }

    @Override
    public final String getAppInstanceId() {
        final d2_2 wrappedService = this.service;
        wrappedService.getClass();
        final m0_2 receiver = new m0_2();
        wrappedService.c(new n1_2(wrappedService, receiver));
        return receiver.Z0(500L);
    }

    @Override
    public final String getCachedAppInstanceId() {
        d2_2 service = this.service;
        service.getClass();
        m0_2 receiver = new m0_2();
        service.c(new d1_2(service, receiver, 1));
        // Passes 50L to Z0, a tenth of the 500L that the other string getters pass.
        return receiver.Z0(50L);
    }

    @Override
    public final long generateEventId() {
        // Delegates straight to e without posting a task, as do the d, g and h calls below.
        return this.service.e();
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId) {
        final d2_2 wrappedService = this.service;
        wrappedService.getClass();
        wrappedService.c(new l1_2(wrappedService, adUnitId, 0));
    }

    @Override
    public final void endAdUnitExposure(String adUnitId) {
        final d2_2 wrappedService = this.service;
        wrappedService.getClass();
        // Uses the same a1_2 class as setDefaultEventParameters, which passes a Bundle and 0
        // instead of an id and 1.
        wrappedService.c(new a1_2(wrappedService, adUnitId, 1));
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle, long timestamp) {
        // Passes true and false for b's two flags, where logEventFromSource passes true and true
        // and no timestamp.
        service.b(origin, name, bundle, true, false, timestamp);
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return this.service.d(origin);
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        return this.service.h(origin, name, includeInternal);
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        return this.service.g(origin, name);
    }

    @Override
    final public void registerEventInterceptor(EventInterceptor eventInterceptor) {
        d2_2 service = this.service;
        service.getClass();
        // Unlike event listeners, this y1_2 wrapper is not recorded anywhere, so nothing here can
        // look it up later.
        y1_2 wrappedInterceptor = new y1_2(eventInterceptor);
        // The direct call is tried only when g is non-null; any caught exception just logs a
        // warning and falls through to posting the same wrapper as a task.
        if (service.g != null) {
            try {
                service.g.setEventInterceptor(wrappedInterceptor);
                // Returning here keeps the posted task below from handing the wrapper over a
                // second time.
                return;
            } catch (BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException | RemoteException remoteCallException) {
                Log.w("FA",
                    "Failed to set event interceptor on calling thread. Trying again on the dynamite thread.");
            }
        }
        service.c(new f1_2(service, wrappedInterceptor, 2));
    }

    @Override
    public final void logEventFromSource(String origin, Bundle bundle, String name) {
        // b receives origin, name, bundle, not this method's own order of origin, bundle, name.
        // Null is passed as the timestamp, so b's last parameter is a reference type and
        // logEvent's long is boxed.
        service.b(origin, name, bundle, true, true, null);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        final d2_2 wrappedService = this.service;
        wrappedService.getClass();
        wrappedService.c(new a1_2(wrappedService, bundle, 0));
    }

    @Override
    public final void logEventInternal(String origin, Bundle bundle, String name) {
        d2_2 service = this.service;
        service.getClass();
        // Unlike logEventFromSource, this posts a b1_2 task instead of calling b directly.
        service.c(new b1_2(service, origin, name, bundle));
    }

    @Override
    final public void registerOnEventListener(OnEventListener onEventListener) {
        d2_2 service = this.service;
        service.getClass();

        z1_2 wrappedEventListener;

        Preconditions.checkNotNull(onEventListener);
        // The duplicate scan and the add share one hold of the list's monitor, so two threads
        // registering the same listener cannot both pass the scan; the direct or posted call runs
        // after the lock is released.
        synchronized (service.c) {
            for (int index = 0;
                 index < service.c.size();
                 index++) {
                // Duplicates are matched by equals on each Pair's first element; a repeat
                // registration logs a warning and returns with the list unchanged and no call
                // made.
                if (onEventListener.equals(((Pair) service.c.get(index)).first)) {
                    Log.w("FA", "OnEventListener already registered.");
                    return;
                }
            }
            wrappedEventListener = new z1_2(onEventListener);
            // Storing the z1_2 wrapper beside the listener lets unregisterOnEventListener pass on
            // that same wrapper object rather than a new instance.
            service.c.add(new Pair(onEventListener, wrappedEventListener));
        }
        if (service.g != null) {
            try {
                service.g.registerOnMeasurementEventListener(wrappedEventListener);
                return;
            } catch (BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException | RemoteException remoteCallException) {
                Log.w("FA",
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        service.c(new g1_2(service, wrappedEventListener, 2));
    }

    @Override
    final public void unregisterOnEventListener(OnEventListener onEventListener) {
        d2_2 wrappedService = this.service;
        wrappedService.getClass();
        Pair listenerPair;
        z1_2 wrappedEventListener;

        Preconditions.checkNotNull(onEventListener);
        synchronized (wrappedService.c) {
            listenerPair = null;
            for (int index = 0;
                 index < wrappedService.c.size();
                 index++) {
                if (onEventListener.equals(((Pair) wrappedService.c.get(index)).first)) {
                    listenerPair = (Pair) wrappedService.c.get(index);
                    break;
                }
            }

            // For an unknown listener this warns and returns without touching g or posting
            // anything.
            if (listenerPair == null) {
                Log.w("FA", "OnEventListener had not been registered.");
                return;
            }
            // The pair is removed before the wrapper is handed on, so the entry is gone whether
            // the direct call below succeeds or throws.
            wrappedService.c.remove(listenerPair);
            wrappedEventListener = (z1_2) listenerPair.second;
        }
        if (wrappedService.g != null) {
            try {
                wrappedService.g.unregisterOnMeasurementEventListener(wrappedEventListener);
                return;
            } catch (BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException | RemoteException remoteCallException) {
                Log.w("FA",
                    "Failed to unregister event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Reached when g is null or the direct call threw; posts an h1 task carrying the stored
        // wrapper.
        wrappedService.c(new h1(wrappedService, wrappedEventListener, 1));
    }

    @Override
    final public Object getValue(int typeId) {
        d2_2 service = this.service;
        service.getClass();
        m0_2 receiver = new m0_2();
        service.c(new u1_2(service, receiver, typeId));
        // Unlike the string getters, this reads through B with 15000L and passes that result, with
        // Object.class, to the static m0_2.e2; typeId reaches the u1_2 task unchanged.
        return m0_2.e2(Object.class, receiver.B(15000L));
    }

}
