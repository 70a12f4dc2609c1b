package app.task;

import com.google.android.gms.internal.ads.c7_2;
import com.google.android.gms.internal.ads.h7_2;
import com.google.android.gms.internal.ads.l30;
import com.google.android.gms.internal.ads.m30;
import com.google.android.gms.internal.ads.r30;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzq;

import app.measurement.MeasurementService;

import app.ui.PurchaseConsumeListener;

public final class DeferredAction implements Runnable {
    // Selects which of the merged tasks run() performs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredAction(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    public DeferredAction(Object obj, Object obj2, Object obj3, int i, int marker) {
        this.kind = i;
        this.third = obj;
        this.first = obj2;
        this.second = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) this.first;
                k2.c_2 consumeResponseListener = (k2.c_2) this.second;
                k2.b_2 consumeRequest = (k2.b_2) this.third;
                client.f.g(a.a_2.B(24, 4, com.android.billingclient.api.d_2.j));
                consumeResponseListener.a(com.android.billingclient.api.d_2.j, consumeRequest.a);
                return;
            case 1:
                c7_2 pendingRequest = (c7_2) this.first;
                pendingRequest.zzw();
                h7_2 response = (h7_2) this.second;
                if (response.c == null) {
                    pendingRequest.b(response.a);
                } else {
                    pendingRequest.zzn(response.c);
                }
                if (response.d) {
                    pendingRequest.zzm("intermediate-response");
                } else {
                    pendingRequest.c("done");
                }
                Runnable runnable = (Runnable) this.third;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 2:
                m30 playerListener = ((l30) this.third).H;
                if (playerListener != null) {
                    ((r30) playerListener).c("error", "what", (String) this.first, "extra", (String) this.second);
                    return;
                }
                return;
            default:
                MeasurementService service = (MeasurementService) this.third;
                service.owner.prepare();
                zzac property = (zzac) this.first;
                if (property.u.r() == null) {
                    service.owner.removeProperty(property, (zzq) this.second);
                    return;
                } else {
                    service.owner.setProperty(property, (zzq) this.second);
                    return;
                }
        }
    }
}
