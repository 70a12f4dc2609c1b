/*
 * Applies the consent bundle captured at construction through the event dispatcher only when the
 * id provider's Google app id is empty. When an id is present, nothing is applied and an info line
 * records that developer consent alone is used.
 */
package app.measurement;

import android.os.Bundle;
import android.text.TextUtils;

public final class ConsentCheckTask implements Runnable {
    public final Bundle consent;
    public final EventDispatcher dispatcher;
    public final long eventTime;

    public ConsentCheckTask(EventDispatcher eventDispatcher, Bundle bundle, long time) {
        this.dispatcher = eventDispatcher;
        this.consent = bundle;
        this.eventTime = time;
    }

    @Override
    public final void run() {
        EventDispatcher eventDispatcher = this.dispatcher;
        // TextUtils.isEmpty is true for both null and "", so either one leads to applyConsent with
        // the stored bundle and event time.
        if (TextUtils.isEmpty(((MeasurementApp) eventDispatcher.app).getIdProvider().getGoogleAppId())) {
            eventDispatcher.applyConsent(this.consent, 0, this.eventTime);
            return;
        }
        Logger logger = ((MeasurementApp) eventDispatcher.app).logger;
        MeasurementApp.ensureReady(logger);
        logger.info.log("Using developer consent only; google app id found");
    }
}
