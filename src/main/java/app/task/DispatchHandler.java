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
import com.google.android.gms.internal.ads.u50;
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

    public DispatchHandler(Context context) {
        this.kind = 7;
        s12 source = new s12();
        this.first = context.getApplicationContext();
        this.second = source;
    }

    public DispatchHandler(em0 owner) {
        this.kind = 5;
        this.second = owner;
        this.first = "Google";
    }

    public DispatchHandler(Object obj, Serializable serializable, int i) {
        this.kind = i;
        this.first = obj;
        this.second = serializable;
    }

    public DispatchHandler(Object obj, int i, Object obj2) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
    }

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
            String valueOf = String.valueOf(interfaceDescriptor);
            Log.w("MessengerIpcClient", valueOf.length() != 0 ? "Invalid interface descriptor: ".concat(valueOf) : new String("Invalid interface descriptor: "));
            throw new RemoteException();
        }
    }

    public DispatchHandler(String str, String[] strArr) {
        this.kind = 2;
        this.first = str;
        this.second = strArr;
    }

    @Override
    public final void a(Object obj) {
        ce0 value;
        switch (this.kind) {
            case 4:
                value = (ce0) obj;
                je0 pending = (je0) this.second;
                t20.e.execute(new IndexedRunnable(7, pending));
                xq1 callback = (xq1) this.first;
                callback.a(value);
                break;
            default:
                i60 update = (i60) obj;
                ((em0) this.second).j.o(update);
                em0 owner = (em0) this.second;
                im0 state = owner.j;
                x20 future = null;
                synchronized (state) {
                    x20 current = state.n;
                    future = current;
                }
                ig1 created = owner.w((String) this.first, true);
                if (created != null && future != null) {
                    future.b(created);
                    return;
                } else if (future != null) {
                    future.cancel(false);
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void j(Throwable th) {
        switch (this.kind) {
            case 4:
                je0 pending = (je0) this.second;
                t20.e.execute(new IndexedRunnable(7, pending));
                xq1 callback = (xq1) this.first;
                callback.j(th);
                return;
            default:
                zzt.zzo().h("omid native display exp", th);
                return;
        }
    }

    @Override
    public final gx1 zza() {
        switch (this.kind) {
            case 3:
                ow1 source = (ow1) this.first;
                byte[] data = (byte[]) this.second;
                int i = u50.O;
                gx1 inner = source.zza();
                return new q50(new vt1(data), data.length, inner);
            default:
                return new b12((Context) this.first, ((s12) this.second).zza());
        }
    }

    @Override
    public final scripting.Scope c(com.google.android.gms.internal.measurement.o_2 value) {
        ((scripting.Scope) this.first).assign((String) this.second, value);
        return (scripting.Scope) this.first;
    }

    @Override
    public final void zza(Object obj) {
        jc2 item = (jc2) obj;
    }
}
