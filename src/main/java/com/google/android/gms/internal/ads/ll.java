/*
 * Adapts an lm object to the DisplayOpenMeasurement interface. Each call is forwarded to lm, and
 * any RemoteException is logged through k20.zzh and not rethrown.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class ll implements NativeCustomTemplateAd.DisplayOpenMeasurement {
    public final lm a;

    public ll(lm measurement) {
        this.a = measurement;
        try {
            // zzm is called once at construction; if it fails, the object is still built.
            measurement.zzm();
        } catch (RemoteException e) {
            k20.zzh("", e);
        }
    }

    @Override // com.google.android.gms.ads.formats.NativeCustomTemplateAd.DisplayOpenMeasurement
    public final void setView(View view) {
        try {
            // The view is wrapped before being passed across the remote call.
            this.a.Q(ObjectWrapper.wrap(view));
        } catch (RemoteException e) {
            k20.zzh("", e);
        }
    }

    @Override // com.google.android.gms.ads.formats.NativeCustomTemplateAd.DisplayOpenMeasurement
    public final boolean start() {
        try {
            return this.a.zzt();
        } catch (RemoteException e) {
            k20.zzh("", e);
            // A failed remote call reports start as not begun.
            return false;
        }
    }
}
