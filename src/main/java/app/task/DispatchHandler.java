/*
 * Implements four callback interfaces in one class, and the integer kind decides how each callback
 * uses the two untyped slots. The constructors set kind to 7 for a context, 5 for an em0 owner, 1
 * for a binder and 2 for a string with an array; the other two constructors take kind from the
 * caller. a() and j() either forward to a wrapped callback (kind 4) or update an em0 owner and log
 * errors (any other kind). zza() builds a source from either a byte array (kind 3) or the stored
 * context. c() treats first as a Scope and second as a key, whatever the kind.
 */
package app.task;

import android.content.Context;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.internal.ads.b12;
import com.google.android.gms.internal.ads.b41;
import com.google.android.gms.internal.ads.ce0;
import com.google.android.gms.internal.ads.em0;
import com.google.android.gms.internal.ads.gx1;
import com.google.android.gms.internal.ads.i60;
import com.google.android.gms.internal.ads.ig1;
import com.google.android.gms.internal.ads.im0;
import com.google.android.gms.internal.ads.jc2;
import com.google.android.gms.internal.ads.je0;
import com.google.android.gms.internal.ads.ow1;
import com.google.android.gms.internal.ads.q50;
import com.google.android.gms.internal.ads.s12;
import com.google.android.gms.internal.ads.t20;
import com.google.android.gms.internal.ads.vt1;
import com.google.android.gms.internal.ads.x20;
import com.google.android.gms.internal.ads.xq1;
import com.google.android.gms.internal.measurement.a0_2;

import messaging.IndexedRunnable;

import java.io.Serializable;

public final class DispatchHandler implements ow1, xq1, b41, a0_2 {
    // Selects which of the merged behaviours this instance performs.
    public final int kind;
    public Object first;
    public Object second;

    /**
     * Keeps the application context rather than the one passed in, plus a new s12 that the default
     * branch of zza() reads later.
     */
    public DispatchHandler(Context context) {
        this.kind = 7;
        s12 source = new s12();
        this.first = context.getApplicationContext();
        this.second = source;
    }

    /**
     * The fixed name "Google" in first is the name a() later passes to the owner's w().
     */
    public DispatchHandler(em0 owner) {
        this.kind = 5;
        this.second = owner;
        this.first = "Google";
    }

    public DispatchHandler(Object first, Serializable second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public DispatchHandler(Object second, int kind, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Only two binder descriptors are accepted, and exactly one of first or second ends up
     * non-null. Any other descriptor is logged and rejected with a RemoteException.
     */
    public DispatchHandler(IBinder iBinder) throws RemoteException {
        this.kind = 1;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            this.first = new Messenger(iBinder);
            this.second = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            this.second = new zzd(iBinder);
            this.first = null;
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
            throw new RemoteException();
        }
    }

    public DispatchHandler(String first, String[] second) {
        this.kind = 2;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void a(Object result) {
        ce0 value;
        switch (this.kind) {
            case 4:
                value = (ce0) result;
                je0 pending = (je0) this.second;
                // Before the result reaches the wrapped callback, an IndexedRunnable for the
                // pending je0 is queued on the t20.e executor. j() does the same on failure.
                t20.e.execute(new IndexedRunnable(7, pending));
                xq1 callback = (xq1) this.first;
                callback.a(value);
                break;
            default:
                // Every kind except 4 lands here and treats second as an em0 owner and the result
                // as an i60 update.
                i60 update = (i60) result;
                ((em0) this.second).j.o(update);
                em0 owner = (em0) this.second;
                im0 state = owner.j;
                x20 future = null;
                // The pending future is read while holding the state object's lock.
                synchronized (state) {
                    future = state.n;
                }
                ig1 created = owner.w((String) this.first, true);
                // A non-null result from w() completes the future. When w() returns null, an
                // existing future is cancelled with false instead, and without a future nothing
                // happens.
                if (created != null && future != null) {
                    future.b(created);
                } else if (future != null) {
                    future.cancel(false);
                }
        }
    }

    @Override
    public final void j(Throwable error) {
        switch (this.kind) {
            case 4:
                je0 pending = (je0) this.second;
                t20.e.execute(new IndexedRunnable(7, pending));
                xq1 callback = (xq1) this.first;
                callback.j(error);
                return;
            default:
                // Any kind except 4 only reports the error under this label and notifies no
                // callback.
                zzt.zzo().h("omid native display exp", error);
                return;
        }
    }

    @Override
    public final gx1 zza() {
        switch (this.kind) {
            case 3:
                ow1 source = (ow1) this.first;
                byte[] data = (byte[]) this.second;
                gx1 inner = source.zza();
                // The byte array is wrapped with its length around the source obtained from the
                // wrapped ow1.
                return new q50(new vt1(data), data.length, inner);
            default:
                // Every kind except 3 expects the context and s12 that the kind 7 constructor
                // stores.
                return new b12((Context) this.first, ((s12) this.second).zza());
        }
    }

    @Override
    public final scripting.Scope c(com.google.android.gms.internal.measurement.o_2 value) {
        ((scripting.Scope) this.first).assign((String) this.second, value);
        return (scripting.Scope) this.first;
    }

    @Override
    public final void zza(Object value) {
        // Any value that is not a jc2 raises a ClassCastException here.
        jc2 item = (jc2) value;
    }
}
