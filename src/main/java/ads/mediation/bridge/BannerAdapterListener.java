/*
 * Routes several unrelated callback interfaces through one class whose two untyped fields, adapter
 * and listener, hold different object pairs depending on which constructor built it. Each callback
 * method casts those fields to the types it needs, so an instance can only serve the methods that
 * match the objects it was constructed with; any other non-null pairing fails with a
 * ClassCastException. The custom-event banner callbacks log and forward to a
 * MediationBannerListener. The mediation load callbacks report to an mu. The Task continuation may
 * resend a Bundle through a MessengerRpc. Other constructors set it up for string-resource lookup
 * by name, a lazily built cache directory, or a byte buffer behind a DataOutputStream.
 */
package ads.mediation.bridge;

import android.content.Context;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.internal.ads.a30;
import com.google.android.gms.internal.ads.b41;
import com.google.android.gms.internal.ads.g70;
import com.google.android.gms.internal.ads.ht;
import com.google.android.gms.internal.ads.hv;
import com.google.android.gms.internal.ads.iv0;
import com.google.android.gms.internal.ads.jc2;
import com.google.android.gms.internal.ads.k20;
import com.google.android.gms.internal.ads.kq1;
import com.google.android.gms.internal.ads.ln0;
import com.google.android.gms.internal.ads.mu;
import com.google.android.gms.internal.ads.q80;
import com.google.android.gms.internal.ads.s92;
import com.google.android.gms.internal.ads.t20;
import com.google.android.gms.internal.ads.wi;
import com.google.android.gms.internal.ads.wv0;
import com.google.android.gms.internal.ads.x7_2;
import com.google.android.gms.internal.ads.xq1;
import com.google.android.gms.internal.ads.yq1;
import com.google.android.gms.internal.ads.z20;
import com.google.android.gms.internal.ads.zzbtv;

import com.google.android.gms.common.internal.Preconditions;

import continuations.Continuations;

import com.google.android.gms.dynamic.ObjectWrapper;

import com.google.common.util.concurrent.ListenableFuture;

import messaging.IndexedRunnable;
import messaging.MessengerRpc;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kr.welnotix.thai.R;

public final class BannerAdapterListener implements CustomEventBannerListener, Continuation, x7_2, MediationAdLoadCallback, xq1, g70, kq1, b41 {
    // What these two fields hold depends on the constructor that was used.
    public Object adapter;
    public Object listener;

    /**
     * Stores the first argument in listener and the second in adapter, the reverse of the
     * two-argument constructor; the third argument is ignored.
     */
    public BannerAdapterListener(Object listener, Object adapter, Object unused) {
        this.listener = listener;
        this.adapter = adapter;
    }

    /**
     * Stores the first argument in adapter and the second in listener.
     */
    public BannerAdapterListener(Object adapter, Object listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    /**
     * Same field order as the two-argument constructor; the int is ignored.
     */
    public BannerAdapterListener(Object adapter, Object listener, int unused) {
        this.adapter = adapter;
        this.listener = listener;
    }

    /**
     * The DataOutputStream in listener writes into the buffer held in adapter, which starts with
     * room for 512 bytes and grows as needed, so bytes written through listener can be read back
     * from adapter.
     */
    public BannerAdapterListener() {
        this.adapter = new ByteArrayOutputStream(512);
        this.listener = new DataOutputStream((ByteArrayOutputStream) this.adapter);
    }

    /**
     * Leaves listener null, so only a(Object) is usable on an instance built this way.
     */
    public BannerAdapterListener(q80 customEventAdapter) {
        this.adapter = customEventAdapter;
    }

    /**
     * Any kind other than 4 prepares the fields for getStringResourceByName; exactly 4 stores the
     * context and leaves adapter null, so zza() builds the cache directory on its first call.
     */
    public BannerAdapterListener(Context context, int kind) {
        if (kind != 4) {
            Preconditions.checkNotNull(context);
            Resources resources = context.getResources();
            this.adapter = resources;
            // The package name comes from one of this app's own string resources, so name lookups
            // resolve in the package that holds those resources.
            this.listener = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
            return;
        }
        this.listener = context;
        this.adapter = null;
    }

    @Override
    public final void a(Object value) {
        ((a30) this.adapter).zza(value);
    }

    /**
     * Needs the resource setup from the (Context, int) constructor with kind not 4; a name with no
     * matching string resource gives id 0 and returns null.
     */
    public final String getStringResourceByName(String key) {
        int resId = ((Resources) this.adapter).getIdentifier(key, "string", (String) this.listener);
        if (resId == 0) {
            return null;
        } else {
            return ((Resources) this.adapter).getString(resId);
        }
    }

    @Override
    public final Object then(Task task) {
        MessengerRpc rpc = (MessengerRpc) this.adapter;
        Bundle bundle = (Bundle) this.listener;
        rpc.getClass();
        // A failed task is handed back unchanged so its failure reaches the caller.
        if (!task.isSuccessful()) {
            return task;
        }
        BaseBundle result = (Bundle) task.getResult();
        // Only a non-null result Bundle that contains the key "google.messenger" triggers sending
        // the stored Bundle again through rpc; a null result or a missing key returns the original
        // task.
        if (result != null && result.containsKey("google.messenger")) {
            return rpc.send(bundle).continueWithTask(Runnable::run, Continuations.DEFAULT);
        }
        return task;
    }

    @Override
    public final void j(Throwable error) {
        ((z20) this.listener).zza_6();
    }

    @Override
    public final void onAdClicked() {
        // All onAd* callbacks need listener to be a MediationBannerListener and adapter a
        // CustomEventAdapter; each logs, then forwards with the adapter as the source.
        k20.zze("Custom event adapter called onAdClicked.");
        ((MediationBannerListener) this.listener).onAdClicked((CustomEventAdapter) this.adapter);
    }

    @Override
    public final void onAdClosed() {
        k20.zze("Custom event adapter called onAdClosed.");
        ((MediationBannerListener) this.listener).onAdClosed((CustomEventAdapter) this.adapter);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        k20.zze("Custom event adapter called onAdFailedToLoad.");
        ((MediationBannerListener) this.listener).onAdFailedToLoad((CustomEventAdapter) this.adapter, errorCode);
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        k20.zze("Custom event adapter called onAdFailedToLoad.");
        ((MediationBannerListener) this.listener).onAdFailedToLoad((CustomEventAdapter) this.adapter, adError);
    }

    @Override
    public final void onAdLeftApplication() {
        k20.zze("Custom event adapter called onAdLeftApplication.");
        ((MediationBannerListener) this.listener).onAdLeftApplication((CustomEventAdapter) this.adapter);
    }

    @Override
    public final void onAdLoaded(View view) {
        k20.zze("Custom event adapter called onAdLoaded.");
        CustomEventAdapter customEventAdapter = (CustomEventAdapter) this.adapter;
        // The view is assigned on the adapter before the listener is notified.
        customEventAdapter.a = view;
        ((MediationBannerListener) this.listener).onAdLoaded(customEventAdapter);
    }

    @Override
    public final void onAdOpened() {
        k20.zze("Custom event adapter called onAdOpened.");
        ((MediationBannerListener) this.listener).onAdOpened((CustomEventAdapter) this.adapter);
    }

    @Override
    public final void onFailure(AdError adError) {
        // The failure is passed as the value from adError.zza(); a RemoteException is only logged,
        // so no failure is ever thrown back to the caller.
        try {
            ((mu) this.adapter).zzf(adError.zza());
        } catch (RemoteException e) {
            k20.zzh("", e);
        }
    }

    @Override
    public final void onFailure(String message) {
        // Wraps the message in an AdError with code 0 and domain "undefined", then reports it the
        // same way as an AdError failure.
        onFailure(new AdError(0, message, "undefined"));
    }

    @Override
    public final Object onSuccess(Object ad) {
        hv callback;
        MediationBannerAd mediationBannerAd = (MediationBannerAd) ad;
        // A null ad is treated as a failure: the adapter is told through a(...) and null is
        // returned instead of an hv.
        if (mediationBannerAd == null) {
            k20.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                ((mu) this.adapter).a("Adapter returned null.");
            } catch (RemoteException e) {
                k20.zzh("", e);
            }
            callback = null;
        } else {
            try {
                mu adapterCallback = (mu) this.adapter;
                View view = mediationBannerAd.getView();
                // The view is wrapped in an ObjectWrapper before being passed to o; even if this
                // throws a RemoteException, an hv is still built from listener and returned.
                adapterCallback.o(ObjectWrapper.wrap(view));
            } catch (RemoteException e) {
                k20.zzh("", e);
            }
            callback = new hv((ht) this.listener);
        }
        return callback;
    }

    @Override
    public final ListenableFuture zza_4() {
        iv0 source = (iv0) this.adapter;
        zzbtv request = (zzbtv) this.listener;
        wv0 loader = source.c;
        // The wait limit is read as a Long from zzba.zzc() for the entry wi.w9 and is applied in
        // milliseconds.
        long timeoutMillis = ((Long) zzba.zzc().a(wi.w9)).longValue();
        // Locking on loader means only the first caller sees b false, stores h and calls b();
        // every later caller just gets a new timed future over the same a.
        synchronized (loader) {
            if (loader.b) {
                return yq1.R(loader.a, timeoutMillis, TimeUnit.MILLISECONDS, loader.g);
            }
            loader.b = true;
            loader.h = request;
            loader.b();
            ListenableFuture future = yq1.R(loader.a, timeoutMillis, TimeUnit.MILLISECONDS, loader.g);
            // Only the first caller's future gets the IndexedRunnable(7, loader) listener, run on
            // t20.f.
            future.addListener(new IndexedRunnable(7, loader), t20.f);
            return future;
        }
    }

    @Override
    public final void zza(boolean success, int code, String description, String url) {
        // All four arguments are ignored; the message carries a fixed messageType and the "id"
        // from the listener map, which is null when the map has no "id".
        ln0 bridge = (ln0) this.adapter;
        Map<String, String> map = (Map) this.listener;
        bridge.getClass();
        HashMap message = new HashMap();
        message.put("messageType", "validatorHtmlLoaded");
        message.put("id", map.get("id"));
        bridge.b.b(message);
    }

    @Override
    public final void zza(Object target) {
        // Hands listener, as an s92, to the l method of the given jc2.
        s92 lock = (s92) this.listener;
        ((jc2) target).l(lock);
    }

    @Override
    public final File zza() {
        // Only the (Context, 4) constructor leaves adapter null here; the "volley" File under the
        // cache directory is built once and reused, and making a File does not create the
        // directory on disk.
        if (this.adapter == null) {
            this.adapter = new File(((Context) this.listener).getCacheDir(), "volley");
        }
        return (File) this.adapter;
    }
}
