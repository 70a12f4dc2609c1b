/*
 * Binder interface, through IInterface, to the measurement service. Its calls cover starting
 * collection, logging and flushing events, setting and reading user and conditional user
 * properties, consent, resetting analytics data and app registration. Most calls pass a zzq app
 * info. getUserProperties, logEventAndBundle, recordTimedEvent and
 * getFilteredConditionalUserProperties take none.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzlc;
import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;
import java.util.List;

public interface RemoteMeasurementService extends IInterface {
    void startCollection(zzq appInfo);

    void logEvent(zzaw event, zzq appInfo);

    void flushBatch(zzq appInfo);

    void setUserProperty(zzlc property, zzq appInfo);

    void setConditionalUserProperty(zzac property, zzq appInfo);

    List getConditionalUserProperties(String first, String second, zzq appInfo);

    List getUserProperties(String first, String second, String third, boolean include);

    String getAppInstanceId(zzq appInfo);

    ArrayList getUserPropertyList(zzq appInfo, boolean include);

    /**
     * Only call here returning raw bytes, taking an event and one string and no app info.
     */
    byte[] logEventAndBundle(zzaw event, String value);

    void recordTimedEvent(long time, String first, String second, String third);

    void resetAnalyticsData(zzq appInfo);

    void setConsent(Bundle bundle, zzq appInfo);

    List getFilteredConditionalUserProperties(String first, String second, String third);

    List getUserPropertiesByName(String first, String second, boolean include, zzq appInfo);

    void registerApp(zzq appInfo);
}
