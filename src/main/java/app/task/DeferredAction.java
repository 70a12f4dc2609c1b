/*
 * A Runnable whose integer kind picks one of four tasks when run() executes. Kind 0 reports a
 * fixed consume result to a billing listener, and kind 1 delivers a response to a pending request.
 * Kind 2 forwards a player error to a listener, and any other kind sets or removes a property
 * through a measurement service. The three untyped slots are cast in run() to the types that kind
 * expects, so each caller must fill them to match the kind it passes.
 */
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

    public DeferredAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The marker argument only tells this overload apart from the other constructor and is not
     * stored; the slots get the same values, just taken in a different argument order.
     */
    public DeferredAction(Object third, Object first, Object second, int kind, int marker) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) this.first;
                k2.c_2 consumeResponseListener = (k2.c_2) this.second;
                k2.b_2 consumeRequest = (k2.b_2) this.third;
                client.f.g(a.a_2.B(24, 4, com.android.billingclient.api.d_2.j));
                // The listener gets the same fixed d_2.j result that was just recorded on the
                // client, together with the request's own a field.
                consumeResponseListener.a(com.android.billingclient.api.d_2.j, consumeRequest.a);
                return;
            case 1:
                c7_2 pendingRequest = (c7_2) this.first;
                pendingRequest.zzw();
                h7_2 response = (h7_2) this.second;
                // A null c means there was no error, so the response's a value is delivered;
                // otherwise c goes to zzn instead.
                if (response.c == null) {
                    pendingRequest.b(response.a);
                } else {
                    pendingRequest.zzn(response.c);
                }
                // An intermediate response leaves the request open under that label, while any
                // other response closes it with "done".
                if (response.d) {
                    pendingRequest.zzm("intermediate-response");
                } else {
                    pendingRequest.c("done");
                }
                // The third slot is optional here and runs only after the request has been
                // updated.
                Runnable runnable = (Runnable) this.third;
                if (runnable != null) {
                    runnable.run();
                }
                return;
            case 2:
                m30 playerListener = ((l30) this.third).H;
                // When the player has no listener attached, the error is dropped.
                if (playerListener != null) {
                    ((r30) playerListener).c("error", "what", (String) this.first, "extra", (String) this.second);
                }
                return;
            // This branch covers every kind other than 0, 1 and 2.
            default:
                MeasurementService service = (MeasurementService) this.third;
                // The owner is prepared before either property change is applied.
                service.owner.prepare();
                zzac property = (zzac) this.first;
                // A null value from r() selects removal of the property; any other value stores
                // it.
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
