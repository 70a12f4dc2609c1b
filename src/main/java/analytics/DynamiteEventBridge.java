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

    public final d2_2 service;

    public DynamiteEventBridge(d2_2 wrappedService) {
        this.service = wrappedService;
    }

    @Override
    final public String getPrimaryString() {
        final d2_2 wrappedService = this.service;
        wrappedService.getClass();
        final m0_2 receiver = new m0_2();
        wrappedService.c(new g1_2(wrappedService, receiver, 1));
        return receiver.Z0(500L);
    }

    @Override
    public final String getSecondaryString() {
        d2_2 service = this.service;
        service.getClass();
        m0_2 receiver = new m0_2();
        service.c(new f1_2(service, receiver, 1));
        return receiver.Z0(500L);
    }

    @Override
    public final String getExtraString() {
        final d2_2 wrappedService = this.service;
        wrappedService.getClass();
        final m0_2 receiver = new m0_2();
        wrappedService.c(new n1_2(wrappedService, receiver));
        return receiver.Z0(500L);
    }

    @Override
    public final String getQuickString() {
        d2_2 service = this.service;
        service.getClass();
        m0_2 receiver = new m0_2();
        service.c(new d1_2(service, receiver, 1));
        return receiver.Z0(50L);
    }

    @Override
    public final long getLongValue() {
        return this.service.e();
    }

    @Override
    public final void submitString(String str) {
        final d2_2 wrappedService = this.service;
        wrappedService.getClass();
        wrappedService.c(new l1_2(wrappedService, str, 0));
    }

    @Override
    public final void applyString(String str) {
        final d2_2 wrappedService = this.service;
        wrappedService.getClass();
        wrappedService.c(new a1_2(wrappedService, str, 1));
    }

    @Override
    public final void logEventAt(String str, String str2, Bundle bundle, long j) {
        service.b(str, str2, bundle, true, false, j);
    }

    @Override
    public final int getIntValue(String str) {
        return this.service.d(str);
    }

    @Override
    public final Map getMap(String str, String str2, boolean z) {
        return this.service.h(str, str2, z);
    }

    @Override
    public final List getList(String str, String str2) {
        return this.service.g(str, str2);
    }

    @Override
    final public void setEventInterceptor(EventInterceptor eventInterceptor) {
        d2_2 service = this.service;
        service.getClass();
        y1_2 wrappedInterceptor = new y1_2(eventInterceptor);
        if (service.g != null) {
            try {
                service.g.setEventInterceptor(wrappedInterceptor);
                return;
            } catch (BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException | RemoteException registrationScenarioException) {
                Log.w("FA",
                    "Failed to set event interceptor on calling thread. Trying again on the dynamite thread.");
            }
        }
        service.c(new f1_2(service, wrappedInterceptor, 2));
    }

    @Override
    public final void logEvent(String str, Bundle bundle, String str2) {
        service.b(str, str2, bundle, true, true, null);
    }

    @Override
    public final void applyBundle(Bundle bundle) {
        final d2_2 wrappedService = this.service;
        wrappedService.getClass();
        wrappedService.c(new a1_2(wrappedService, bundle, 0));
    }

    @Override
    public final void sendBundle(String str, Bundle bundle, String str2) {
        d2_2 service = this.service;
        service.getClass();
        service.c(new b1_2(service, str, str2, bundle));
    }

    @Override
    final public void registerOnEventListener(OnEventListener onEventListener) {
        d2_2 service = this.service;
        service.getClass();

        z1_2 wrappedEventListener;

        Preconditions.checkNotNull(onEventListener);
        synchronized (service.c) {
            for (int index = 0;
                 index < service.c.size();
                 index++) {
                boolean isExists = onEventListener.equals(((Pair) service.c.get(index)).first);
                if (isExists) {
                    Log.w("FA", "OnEventListener already registered.");
                    return;
                }
            }
            wrappedEventListener = new z1_2(onEventListener);
            service.c.add(new Pair(onEventListener, wrappedEventListener));
        }
        if (service.g != null) {
            try {
                service.g.registerOnMeasurementEventListener(wrappedEventListener);
                return;
            } catch (BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException | RemoteException registrationScenarioException) {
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

            if (listenerPair == null) {
                Log.w("FA", "OnEventListener had not been registered.");
                return;
            }
            wrappedService.c.remove(listenerPair);
            wrappedEventListener = (z1_2) listenerPair.second;
        }
        if (wrappedService.g != null) {
            try {
                wrappedService.g.unregisterOnMeasurementEventListener(wrappedEventListener);
                return;
            } catch (BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException | RemoteException registrationScenarioException) {
                Log.w("FA",
                    "Failed to unregister event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        wrappedService.c(new h1(wrappedService, wrappedEventListener, 1));
    }

    @Override
    final public Object getValue(int typeId) {
        d2_2 service = this.service;
        service.getClass();
        m0_2 receiver = new m0_2();
        service.c(new u1_2(service, receiver, typeId));
        return m0_2.e2(Object.class, receiver.B(15000L));
    }

}
