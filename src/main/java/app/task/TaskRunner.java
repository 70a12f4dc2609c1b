/*
 * Runs one of several unrelated deferred jobs, chosen by the integer kind and fed by two untyped
 * objects that each case casts to the types it expects. run() switches on kind. Kind 10 and every
 * value outside 0–10 hand off to the two private helpers. Instances keep no state of their own,
 * but several cases lock on or change objects owned by whoever built the runner. The pairing of
 * kind with primary and secondary must therefore match what the chosen case casts to, or run()
 * throws ClassCastException.
 */
package app.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzca;
import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.as;
import com.google.android.gms.internal.ads.ci2;
import com.google.android.gms.internal.ads.e0_2;
import com.google.android.gms.internal.ads.em0;
import com.google.android.gms.internal.ads.f0_2;
import com.google.android.gms.internal.ads.hc2;
import com.google.android.gms.internal.ads.im0;
import com.google.android.gms.internal.ads.k20;
import com.google.android.gms.internal.ads.ld0;
import com.google.android.gms.internal.ads.md0;
import com.google.android.gms.internal.ads.mn0;
import com.google.android.gms.internal.ads.oa2;
import com.google.android.gms.internal.ads.pl2;
import com.google.android.gms.internal.ads.pr;
import com.google.android.gms.internal.ads.s92;
import com.google.android.gms.internal.ads.sa2;
import com.google.android.gms.internal.ads.sr;
import com.google.android.gms.internal.ads.tr;
import com.google.android.gms.internal.ads.ur;
import com.google.android.gms.internal.ads.vr;
import com.google.android.gms.internal.ads.wc1;
import com.google.android.gms.internal.ads.wc2;
import com.google.android.gms.internal.ads.wi;
import com.google.android.gms.internal.ads.wm0;
import com.google.android.gms.internal.ads.zr;
import com.google.android.gms.signin.internal.zak;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.measurement.MeasurementServiceConnection;
import app.measurement.ServiceManager;
import app.measurement.Logger;
import app.measurement.EventDispatcher;
import app.measurement.MeasurementApp;
import app.measurement.MeasurementFlags;
import app.measurement.RemoteMeasurementService;

import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import api.SignInCallback;
import api.ActivityTracker;
import api.ConnectionCallback;

public final class TaskRunner implements Runnable {

    /**
     * Selects the branch in run(). Any value outside 0–10, including negatives, falls to the
     * default failure-notification path.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;

    /**
     * Takes secondary before primary. This argument order is the only difference from the next
     * constructor, so callers must pick the one whose order matches their arguments.
     */
    public TaskRunner(final Object secondary, final Object primary, final int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public TaskRunner(final Object primary, final int kind, final Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Fixes kind at 2 so the typed arguments line up with the as/zr casts that case 2 makes.
     */
    public TaskRunner(as sdk, zr callback) {
        this.kind = 2;
        this.primary = sdk;
        this.secondary = callback;
    }

    /**
     * Runs under the connection's monitor, so pending and the manager's service change together
     * for any code that synchronizes on the same connection. pending is cleared even when the
     * manager already reports connected; in that case the service object in primary is dropped.
     */
    private void onServiceConnected() {
        final MeasurementServiceConnection connection = (MeasurementServiceConnection) this.secondary;
        synchronized (connection) {
            connection.pending = false;
            if (!connection.serviceManager.isConnected()) {
                final Logger logger = ((MeasurementApp) connection.serviceManager.app).logger;
                MeasurementApp.ensureInitialized(logger);
                logger.statusLog.log("Connected to remote service");
                final ServiceManager manager = connection.serviceManager;
                final RemoteMeasurementService service = (RemoteMeasurementService) this.primary;
                // checkReady runs first, then the service is stored, then onServiceReady and
                // processQueue run. Queued work is therefore processed only after the service
                // field is set and the ready hook has run.
                manager.checkReady();
                Preconditions.checkNotNull(service);
                manager.service = service;
                manager.onServiceReady();
                manager.processQueue();
            }
        }
    }

    /**
     * The listener is read and invoked under the notifier's lock, and a null listener makes this a
     * no-op. The task in primary must hold a non-null exception here, because checkNotNull
     * enforces it before onFailure is called.
     */
    private void notifyFailure() {
        synchronized (((async.FailureNotifier) this.secondary).lock) {
            final OnFailureListener listener = ((async.FailureNotifier) this.secondary).listener;
            if (listener != null) {
                final Exception exception = ((Task) this.primary).getException();
                Preconditions.checkNotNull(exception);
                listener.onFailure(exception);
            }
        }
    }

    @Override
    public final void run() {

        switch (this.kind) {
            // Cancels with interruption only if the future has neither finished nor been
            // cancelled. The optional runnable in secondary runs only in that branch, so a task
            // that already completed triggers nothing.
            case 0: // cancels an async task that is taking too long
                final Future future = (Future) this.primary;
                final Runnable onCancel = (Runnable) this.secondary;
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    com.google.android.gms.internal.play_billing.t_2.e("BillingClient",
                            "Async task is taking too long, cancel it!");
                    if (onCancel != null) {
                        onCancel.run();
                    }
                }
                return;
            // Checks two nested results: first the outer ConnectionResult error code, then the result
            // inside the resolve response. Any nonzero code goes to onConnectionFailed. Every
            // branch ends by disconnecting the tracker's client.
            case 1: { // SignInCoordinator
                final ActivityTracker tracker = (ActivityTracker) this.secondary;
                final zak response = (zak) this.primary;
                final Api.AbstractClientBuilder builder = ActivityTracker.clientBuilder;
                ConnectionResult result = response.zaa();
                if (result.getErrorCode() == ConnectionResult.SUCCESS) {
                    final zav resolveResponse = response.zab();
                    Preconditions.checkNotNull(resolveResponse);
                    result = resolveResponse.zaa();
                    if (result.getErrorCode() == ConnectionResult.SUCCESS) {
                        final SignInCallback callback = tracker.callback;
                        final IBinder binder = resolveResponse.zab() == null ? null : resolveResponse.zab().asBinder();
                        com.google.android.gms.common.internal.IAccountAccessor accessor = null;
                        // A binder whose interface lives in this process is used directly through
                        // queryLocalInterface; otherwise it is wrapped in c_2. A null binder
                        // leaves accessor null, which leads to the failure branch below.
                        if (binder != null) {
                            final IInterface local = binder.queryLocalInterface(
                                    "com.google.android.gms.common.internal.IAccountAccessor");
                            if (local instanceof com.google.android.gms.common.internal.IAccountAccessor) {
                                accessor = (com.google.android.gms.common.internal.IAccountAccessor) local;
                            } else {
                                accessor = new com.google.android.gms.common.internal.c_2(binder);
                            }
                        }
                        final ConnectionCallback connectionCallback = (ConnectionCallback) callback;
                        Set<Scope> scopes;
                        // Both the accessor and the tracker's scopes must be non-null. Both values
                        // are always stored on the callback, but getRemoteService is called only
                        // when the callback is already ready.
                        if (accessor != null && (scopes = tracker.scopes) != null) {
                            connectionCallback.accountAccessor = accessor;
                            connectionCallback.scopes = scopes;
                            if (connectionCallback.ready) {
                                connectionCallback.client.getRemoteService(accessor, scopes);
                            }
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess",
                                    new Exception());
                            connectionCallback.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
                        }
                    } else {
                        Log.wtf("SignInCoordinator",
                                "Sign-in succeeded with resolve account failure: ".concat(String.valueOf(result)), new Exception());
                        ((ConnectionCallback) tracker.callback).onConnectionFailed(result);
                    }
                } else {
                    ((ConnectionCallback) tracker.callback).onConnectionFailed(result);
                }
                tracker.client.disconnect();
                return;
            }
            // The start time is taken before the engine is built. The load listener and the
            // delayed timeout check therefore measure from the same moment and share the same
            // list.
            case 2: { // loads the JavaScript engine
                final as sdk = (as) this.primary;
                final zr callback = (zr) this.secondary;
                final long startTime = zzt.zzB().b();
                final ArrayList list = new ArrayList<>();
                pr engine;
                // If construction throws, the error is logged and callback.d() is called. The case
                // then returns before any handler is registered or any timeout is posted.
                try {
                    engine = new pr(sdk.b, sdk.d);
                } catch (Throwable e) {
                    k20.zzh("Error creating webview.", e);
                    zzt.zzo().h("SdkJavascriptFactory.loadJavascriptEngine", e);
                    callback.d();
                    return;
                }
                final sr loadListener = new sr(startTime, engine, callback, sdk, list);
                engine.s.zzN().z = new adapter.CallbackAdapter(3, loadListener);
                // Both path handlers are attached before content is queued through pr.j below.
                engine.f("/jsLoaded", new tr(sdk, startTime, callback, engine));
                final zzca holder = new zzca();
                final ur reloadHandler = new ur(sdk, engine, holder);
                // holder and reloadHandler reference each other: the handler gets the holder in
                // its constructor, and the holder is then given the handler through zzb.
                holder.zzb(reloadHandler);
                engine.f("/requestReload", reloadHandler);
                final String source = sdk.c;
                // A source ending in ".js" is wrapped into a minimal HTML page that loads it
                // through a script tag. One starting with "<html>" is loaded as markup, and
                // anything else goes to LoadTask with mode 1. The ".js" test runs first, so
                // "<html>a.js" is treated as a script source.
                if (source.endsWith(".js")) {
                    final String html = String.format(
                            "<!DOCTYPE html><html><head><script src=\"%s\"></script></head><body></body></html>",
                            source);
                    pr.j(new LoadTask(engine, 0, html));
                } else if (source.startsWith("<html>")) {
                    pr.j(new LoadTask(engine, 0, source));
                } else {
                    pr.j(new LoadTask(engine, 1, source));
                }
                final vr timeoutCheck = new vr(startTime, engine, callback, sdk, list);
                // The timeout check is posted on the zzs.zza handler. Its delay, in milliseconds,
                // is read from the wi.c flag.
                zzs.zza.postDelayed(timeoutCheck, ((Integer) zzba.zzc().a(wi.c)).intValue());
                return;
            }
            case 3:
                final md0 service = (md0) this.primary;
                final Runnable runnable = (Runnable) this.secondary;
                try {
                    // When zzb returns false or throws RemoteException, the pending action in the
                    // runnable's s is taken with getAndSet(null) and run. This requires runnable
                    // to be an ld0. Because s is emptied as it is read, a later read through this
                    // path finds null and runs nothing.
                    if (!service.i.zzb(ObjectWrapper.wrap(runnable))) {
                        final Runnable fallback = (Runnable) ((ld0) runnable).s.getAndSet(null);
                        if (fallback != null) {
                            fallback.run();
                        }
                    }
                    return;
                } catch (final RemoteException ex) {
                    final Runnable fallback = (Runnable) ((ld0) runnable).s.getAndSet(null);
                    if (fallback != null) {
                        fallback.run();
                    }
                    return;
                }
            case 4:
                ((em0) this.primary).u((mn0) this.secondary);
                return;
            // Nothing is written when data.F() is null, and hasContainer records whether the
            // ViewGroup was non-null. Format 1 or 2 writes that number as text under config.f; for
            // example, format 2 writes "2". Format 6 makes two calls on the same key, first with
            // "2" and then with "1". Any other format returns without writing. C() is called again
            // for each test, so these choices assume it returns the same value each time.
            case 5: {
                final wm0 owner = (wm0) this.primary;
                final ViewGroup container = (ViewGroup) this.secondary;
                final im0 data = owner.d;
                if (data.F() != null) {
                    final boolean hasContainer = container != null;
                    final int format = data.C();
                    final wc1 config = owner.b;
                    final zzg settings = owner.a;
                    String key;
                    String value;
                    if (format != 2 && data.C() != 1) {
                        if (data.C() != 6) {
                            return;
                        }
                        settings.zzJ(config.f, "2", hasContainer);
                        key = config.f;
                        value = "1";
                    } else {
                        key = config.f;
                        value = String.valueOf(data.C());
                    }
                    settings.zzJ(key, value, hasContainer);
                }
                return;
            }
            case 6: {
                final ci2 period = (ci2) this.primary;
                final f0_2 map = (f0_2) this.secondary;
                // M gets the map itself only when F is null; otherwise it gets a new e0_2 built
                // from the same constant used in the comparison below and 0.
                period.M = period.F == null ? map : new e0_2(-9223372036854775807L, 0L);
                period.N = map.zze();
                // O is true only when T is false and zze() returns that constant, and P then
                // becomes 7 instead of 1. Otherwise O is false and P is 1. These values go to w.s
                // together with map.zzh(), and s() runs afterwards unless J is set.
                final boolean unknownLength = !period.T && map.zze() == -9223372036854775807L;
                period.O = unknownLength;
                period.P = unknownLength ? 7 : 1;
                final long duration = period.N;
                final boolean seekable = map.zzh();
                final boolean flag = period.O;
                period.w.s(duration, seekable, flag);
                if (!period.J) {
                    period.s();
                }
                return;
            }
            // Reaches the collector through renderer.b cast to oa2, then its player's p. It takes
            // an event time from I() and reports event 1015 with an EventCallback that carries the
            // format.
            case 7: {
                final pl2 renderer = (pl2) this.primary;
                final s92 format = (s92) this.secondary;
                final oa2 listener = (oa2) renderer.b;
                final sa2 player = listener.s;
                final wc2 collector = player.p;
                final hc2 eventTime = collector.I();
                collector.F(eventTime, 1015, new event.EventCallback(eventTime, format));
                return;
            }
            case 8: // app set ID lookup
                final appset.AppSetIdStore store = (appset.AppSetIdStore) this.primary;
                final TaskCompletionSource taskSource = (TaskCompletionSource) this.secondary;
                try {
                    // A missing last-used time stays -1, so any non-negative clock exceeds it and
                    // a new ID is generated. Example: a last-used time of 1000 gives a limit of
                    // 33696001000, and the stored ID is kept while the clock reads no more than
                    // that.
                    Context s = store.context;
                    String string = s.getSharedPreferences("app_set_id_storage", 0).getString("app_set_id",
                            null);
                    long long1 = store.context.getSharedPreferences("app_set_id_storage", 0)
                            .getLong("app_set_id_last_used_time", -1L);
                    // an ID left unused for 390 days expires
                    if (long1 != -1L) {
                        long1 = 33696000000L + long1;
                    } else {
                        long1 = -1L;
                    }
                    // A new random UUID is written with commit(), so a failed write is known
                    // before moving on. markUsed and the creation-time write follow only after the
                    // ID write succeeds. If the creation-time commit fails, the new ID is already
                    // committed when the exception is thrown.
                    if (string == null || System.currentTimeMillis() > long1) {
                        string = UUID.randomUUID().toString();
                        final boolean commit = s.getSharedPreferences("app_set_id_storage", 0)
                                .edit()
                                .putString("app_set_id", string)
                                .commit();
                        final String packageName = s.getPackageName();
                        if (!commit) {
                            Log.e("AppSet", "Failed to store app set ID generated for App " + packageName);
                            throw new appset.AppSetIdException("Failed to store the app set ID.");
                        }
                        appset.AppSetIdStore.markUsed(s);
                        final SharedPreferences sharedPreferences = s.getSharedPreferences("app_set_id_storage", 0);
                        final long currentTimeMillis = System.currentTimeMillis();
                        if (!sharedPreferences.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                            Log.e("AppSet", "Failed to store app set ID creation time for App " + packageName);
                            throw new appset.AppSetIdException("Failed to store the app set ID creation time.");
                        }
                    } else {
                        // A kept ID skips regeneration but still passes through markUsed.
                        appset.AppSetIdStore.markUsed(s);
                    }
                    // Both the new-ID and kept-ID paths end here. Either failed commit instead
                    // throws AppSetIdException, which the catch turns into a failed task rather
                    // than a result.
                    taskSource.setResult(new ids.IdResult(string, 1));
                    return;
                } catch (final appset.AppSetIdException e) {
                    taskSource.setException(e);
                    return;
                }
            // Holds the reference's monitor while it queries settings for the app ID with
            // QUERY_FLAG and stores the result. notify() sits in finally, so a thread waiting on
            // the same reference wakes even if the query throws. In that case the reference keeps
            // its previous value and the exception propagates.
            case 9:
                synchronized ((AtomicReference) this.primary) {
                    try {
                        ((AtomicReference) this.primary).set(
                                ((MeasurementApp) ((EventDispatcher) this.secondary).app).settings
                                        .query(((MeasurementApp) ((EventDispatcher) this.secondary).app)
                                                .identity().getAppId(), MeasurementFlags.QUERY_FLAG));
                    } finally {
                        ((AtomicReference) this.primary).notify();
                    }
                }
                return;
            case 10:
                onServiceConnected();
                return;
            // Reached by every kind outside 0–10, so a mistyped kind runs as a failure
            // notification and requires secondary to be a FailureNotifier.
            default:
                notifyFailure();
        }
    }
}
