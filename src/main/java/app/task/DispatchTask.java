/*
 * Runs one deferred action chosen by the int kind fixed at construction, casting the untyped
 * target and arg to the types that action needs. Kinds 0 to 6 each have their own branch, and any
 * other value calls arg as a Callable and reports the outcome to target. Kind 4 forwards a
 * future's result or failure to a receiver. Kind 5 sets a shared AtomicReference while holding its
 * monitor, then notifies a thread waiting on it. Only toString gives kind 4 a custom description.
 */
package app.task;

import android.content.ComponentName;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.gq1;
import com.google.android.gms.internal.ads.mn1;
import com.google.android.gms.internal.ads.o20;
import com.google.android.gms.internal.ads.sr1;
import com.google.android.gms.internal.ads.tf0;
import com.google.android.gms.internal.ads.w31;
import com.google.android.gms.internal.ads.xq1;
import com.google.android.gms.internal.ads.yq1;
import com.google.android.gms.internal.play_billing.b4_2;
import com.google.android.gms.internal.play_billing.d4_2;

import f5.i1_2;
import f5.j1_2;
import f5.t4_2;
import f5.u4_2;
import f5.w3_2;
import f5.y2_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;


public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object arg;
    public final Object target;

    /**
     * Takes target, kind, arg. The constructor at the bottom takes arg, target, kind, and passing
     * the two Objects in the wrong order still compiles but fills the wrong fields.
     */
    public DispatchTask(Object target, int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            {
                com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2)target;
                k2.d_2 listener = (k2.d_2) arg;

                // The fixed values 24 and 9 go to client.f.g before the listener runs, so that
                // call happens even if the listener throws.
                client.f.g(a.a_2.B(
                        24, 9, com.android.billingclient.api.d_2.j));

                b4_2 defaults = d4_2.t;
                final com.google.android.gms.internal.play_billing.b_2 items = com.google.android.gms.internal.play_billing.b_2.w;

                listener.a(items);
                break;
            }
            case 1: {
				((o20) this.target).zza((String) this.arg);
                break;
            }
            case 2:
            {
                final w31 owner = (w31) this.target;
                zze details = (zze) this.arg;

                owner.w.d.c.J(details);
                break;
            }
            case 3: {
                gq1 source = (gq1) target;
                mn1 value = (mn1) arg;

                source.q(value);
                break;
            }
            case 4: {
                final Future future = (Future) target;
                final xq1 output = (xq1) arg;
                // A future that already failed hands its failure on directly.
                if (future instanceof sr1) {
                    Throwable failure = ((sr1) future).b();
                    if (failure != null) {
                        output.j(failure);
                        break;
                    }
                }
                Object result;
                try {
                    // Each catch passes the failure to output.j and breaks, so output.a is reached
                    // only on success. For an ExecutionException the wrapped cause is passed on,
                    // not the wrapper.
                    result = yq1.S(future);
                } catch (RuntimeException error) {
                    output.j(error);
                    break;
                } catch (ExecutionException error) {
                    Throwable cause = error.getCause();
                    output.j(cause);
                    break;
                } catch (Error error) {
                    output.j(error);
                    break;
                }
                output.a(result);

                break;
            }
            case 5: {
                // The reference's monitor is held for the whole update. The notify in finally
                // wakes a waiter on that same reference even when the lookup throws.
                synchronized ((AtomicReference) target) {
                    try {
                        AtomicReference reference = (AtomicReference) target;

                        f5.e config = ((y2_2) ((w3_2) arg).t).y;
                        String key = ((y2_2) ((w3_2) arg).t).p().n();
                        i1_2 flag = j1_2.L;
                        // A null key skips the config lookup and hands null to flag.a. Otherwise
                        // the lookup gets the key with flag.a as its second argument.
                        reference.set((String) flag.a(key == null ? null : config.v.x(key, flag.a)));
                    } finally {
                        ((AtomicReference) target).notify();
                    }
                }
                break;
            }
            case 6: {
                u4_2.z(((t4_2) arg).c, (ComponentName) target);
                break;
            }
            default: {
                // Kinds other than 0 to 6 land here. The Callable's value goes to q, an Exception
                // goes to p as is, and any other Throwable is wrapped in a RuntimeException first.
                try {
                    ((j5.y) target).q(((Callable) arg).call());
                } catch (Exception error) {
                    ((j5.y) target).p(error);
                } catch (Throwable error) {
                    ((j5.y) target).p(new RuntimeException(error));
                }
                break;
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 4: {
                tf0 helper = new tf0(DispatchTask.class.getSimpleName());
                xq1 output = (xq1) this.arg;

                // The output receiver is linked after the current helper.d, and helper.d then
                // moves to this new entry.
                m1.a_2 entry = new m1.a_2(null);
                ((m1.a_2) helper.d).u = entry;
                helper.d = entry;
                entry.t = output;
                return helper.toString();
            }
        }

        return super.toString();
    }

    /**
     * Same three fields as the first constructor, but in the order arg, target, kind.
     */
    public DispatchTask(Object arg, Object target, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }
}
