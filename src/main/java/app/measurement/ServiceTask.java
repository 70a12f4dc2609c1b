/*
 * Dual-mode runnable whose constructor fixes the mode: kind 0 bundles an event with a string for a
 * receiver, kind 1 runs a query on two strings. Both get the service manager from the dynamite
 * service and run its worker-thread and started checks. Each then enqueues a task on the manager
 * instead of doing the work inline. Kind 0 first checks Play services availability and, on
 * failure, hands the receiver an empty byte array.
 */
package app.measurement;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.internal.ads.ob2;
import com.google.android.gms.internal.measurement.t0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzq;

public final class ServiceTask implements Runnable {
    /**
     * 0 from the event constructor, 1 from the string-pair constructor; run treats any non-zero
     * value as the query case.
     */
    public final int kind;
    public final AppMeasurementDynamiteService service;
    public final t0_2 receiver;
    /**
     * A zzaw in kind 0 and a String in kind 1; run casts by kind, so the two must stay paired or
     * the cast throws.
     */
    public final Object payload;
    /**
     * The string argument in kind 0, the first string in kind 1.
     */
    public final String name;

    public ServiceTask(AppMeasurementDynamiteService appMeasurementDynamiteService, t0_2 bundleReceiver, zzaw event, String value) {
        this.kind = 0;
        this.service = appMeasurementDynamiteService;
        this.receiver = bundleReceiver;
        this.payload = event;
        this.name = value;
    }

    public ServiceTask(AppMeasurementDynamiteService appMeasurementDynamiteService, t0_2 bundleReceiver, String first, String second) {
        this.kind = 1;
        this.service = appMeasurementDynamiteService;
        this.receiver = bundleReceiver;
        this.name = first;
        this.payload = second;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        AppMeasurementDynamiteService appMeasurementDynamiteService = this.service;
        switch (this.kind) {
            case 0:
                ServiceManager manager = appMeasurementDynamiteService.s.getServiceManager();
                manager.checkOnWorkerThread();
                manager.verifyStarted();
                ClientHelper clientHelper = ((MeasurementApp) manager.app).clientHelper;
                MeasurementApp.ensureInitialized(clientHelper);
                clientHelper.getClass();
                // Checked against the library's own required version code, so missing, disabled or
                // outdated Play services all count as unavailable.
                int status = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(((MeasurementApp) clientHelper.app).context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
                t0_2 bundleReceiver = this.receiver;
                if (status != ConnectionResult.SUCCESS) {
                    Logger logger = ((MeasurementApp) manager.app).logger;
                    MeasurementApp.ensureReady(logger);
                    logger.warning.log("Not bundling data. Service unavailable or out of date");
                    ClientHelper helper = ((MeasurementApp) manager.app).clientHelper;
                    MeasurementApp.ensureInitialized(helper);
                    // The receiver still gets a reply, an empty one, and nothing is enqueued.
                    helper.deliverBytes(bundleReceiver, new byte[0]);
                    return;
                }
                // The bundling itself is queued on the manager with the event, string and
                // receiver; it does not run in this call.
                manager.enqueueTask(new ob2(manager, (zzaw) payload, this.name, bundleReceiver));
                return;
            default:
                ServiceManager serviceManager = appMeasurementDynamiteService.s.getServiceManager();
                serviceManager.checkOnWorkerThread();
                serviceManager.verifyStarted();
                zzq appInfo = serviceManager.getAppInfo(false);
                // The query is queued with both strings, the app info just built, and the
                // receiver.
                serviceManager.enqueueTask(new RemoteQueryTask(serviceManager, this.name, (String) payload, appInfo, this.receiver));
                return;
        }
    }
}
