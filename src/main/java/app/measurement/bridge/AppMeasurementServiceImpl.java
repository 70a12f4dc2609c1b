/*
 * Serves measurement requests by passing them to an app's EventDispatcher, activity tracker,
 * screen tracker and client helper. User-property reads submit a task to the analytics executor
 * and block up to 5000 ms for its result through an AtomicReference. They return an empty
 * collection with a warning when called on the worker thread or the main thread, or when the wait
 * runs out. Event logging and default parameters go to the dispatcher with wall-clock times, while
 * ad unit exposure is stamped with elapsed realtime. The typed getters and getValue(int) read the
 * dispatcher's properties, and the dispatcher must already be initialized when the service is
 * built.
 */
package app.measurement.bridge;

import threading.ThreadChecker;

import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.internal.ads.oh2;
import com.google.android.gms.measurement.internal.zzlc;

import app.measurement.ActivityTracker;
import app.measurement.AllUserPropertiesTask;
import app.measurement.ClientHelper;
import app.measurement.EventDispatcher;
import app.measurement.EventInterceptor;
import app.measurement.Logger;
import app.measurement.MeasurementApp;
import app.measurement.OnEventListener;
import app.measurement.ScreenInfo;
import app.measurement.ScreenTracker;
import app.measurement.TaskExecutor;
import app.measurement.UserPropertiesTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import com.google.android.gms.common.internal.Preconditions;

public final class AppMeasurementServiceImpl extends BaseMeasurementService {
    public final MeasurementApp appInstance;
    /**
     * Taken once from appInstance at construction after checkInitialized passes. Dispatcher-based
     * methods use this field, except logEventInternal, while ad exposure and event ids go through
     * appInstance directly.
     */
    public final EventDispatcher eventDispatcher;

    public AppMeasurementServiceImpl(MeasurementApp appInstance) {
        Preconditions.checkNotNull(appInstance);
        this.appInstance = appInstance;
        EventDispatcher eventDispatcher = appInstance.eventDispatcher;
        MeasurementApp.checkInitialized(eventDispatcher);
        this.eventDispatcher = eventDispatcher;
    }

    /**
     * Refuses to run on the analytics worker thread or the main thread, because runWithTimeout
     * makes the caller wait up to 5000 ms. Each refusal logs a warning and returns an empty list.
     * On success the raw entries filtered by origin and name are passed through
     * ClientHelper.convert.
     */
    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        EventDispatcher eventDispatcher = this.eventDispatcher;
        TaskExecutor taskExecutor = ((MeasurementApp) eventDispatcher.app).executor;
        MeasurementApp.checkReady(taskExecutor);
        if (taskExecutor.isOnWorkerThread()) {
            Logger logger = ((MeasurementApp) eventDispatcher.app).logger;
            MeasurementApp.checkReady(logger);
            logger.warning.log("Cannot get conditional user properties from analytics worker thread");
            return new ArrayList(0);
        }
        ((MeasurementApp) eventDispatcher.app).getClass();
        if (ThreadChecker.isMainThread()) {
            Logger logger = ((MeasurementApp) eventDispatcher.app).logger;
            MeasurementApp.checkReady(logger);
            logger.warning.log("Cannot get conditional user properties from main thread");
            return new ArrayList(0);
        }
        // The submitted task fills this reference. It stays null if the 5000 ms wait ends first,
        // and the null check below treats that as a timeout.
        AtomicReference atomicReference = new AtomicReference();
        TaskExecutor executor = ((MeasurementApp) eventDispatcher.app).executor;
        MeasurementApp.checkReady(executor);
        executor.runWithTimeout(atomicReference, 5000L, "get conditional user properties", new oh2(eventDispatcher, atomicReference, origin, name));
        List list = (List) atomicReference.get();
        if (list == null) {
            Logger logger = ((MeasurementApp) eventDispatcher.app).logger;
            MeasurementApp.checkReady(logger);
            logger.warning.logWithValue("Timed out waiting for get conditional user properties", null);
            // A timeout returns a fresh mutable empty list rather than throwing, so callers cannot
            // tell a timeout from an empty result except through the log.
            return new ArrayList();
        }
        return ClientHelper.convert(list);
    }

    /**
     * Uses the same thread guards and 5000 ms wait as getConditionalUserProperties. Entries whose
     * r() is null are left out, and each remaining value is keyed by its t field, so a later entry
     * with the same t overwrites an earlier one. Every failure path (worker thread, main thread or
     * timeout) falls through to the immutable empty map at the end.
     */
    @Override
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        EventDispatcher eventDispatcher = this.eventDispatcher;
        TaskExecutor taskExecutor = ((MeasurementApp) eventDispatcher.app).executor;
        MeasurementApp.checkReady(taskExecutor);
        if (taskExecutor.isOnWorkerThread()) {
            Logger logger = ((MeasurementApp) eventDispatcher.app).logger;
            MeasurementApp.checkReady(logger);
            logger.warning.log("Cannot get user properties from analytics worker thread");
        } else {
            ((MeasurementApp) eventDispatcher.app).getClass();
            if (!ThreadChecker.isMainThread()) {
                AtomicReference atomicReference = new AtomicReference();
                TaskExecutor executor = ((MeasurementApp) eventDispatcher.app).executor;
                MeasurementApp.checkReady(executor);
                executor.runWithTimeout(atomicReference, 5000L, "get user properties", new UserPropertiesTask(eventDispatcher, atomicReference, origin, name, includeInternal));
                List list = (List) atomicReference.get();
                if (list != null) {
                    // The map is sized to the list. For example, three entries where one r()
                    // returns null produce a map with two keys.
                    androidx.collection.ArrayMap arrayMap = new androidx.collection.ArrayMap(list.size());
                    for (zzlc userProperty : (List<zzlc>) list) {
                        Object value = userProperty.r();
                        if (value != null) {
                            arrayMap.put(userProperty.t, value);
                        }
                    }
                    return arrayMap;
                }
                Logger logger = ((MeasurementApp) eventDispatcher.app).logger;
                MeasurementApp.checkReady(logger);
                logger.warning.logWithValue("Timed out waiting for handle get user properties, includeInternal", Boolean.valueOf(includeInternal));
            } else {
                Logger logger = ((MeasurementApp) eventDispatcher.app).logger;
                MeasurementApp.checkReady(logger);
                logger.warning.log("Cannot get user properties from main thread");
            }
        }
        return Collections.emptyMap();
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        EventDispatcher eventDispatcher = this.eventDispatcher;
        ((MeasurementApp) eventDispatcher.app).clock.getClass();
        eventDispatcher.setDefaultEventParameters(bundle, System.currentTimeMillis());
    }

    /**
     * Re-reads the dispatcher from appInstance and checks it again instead of using the cached
     * field, so it follows whatever dispatcher the app holds at call time.
     */
    @Override
    public final void logEventInternal(String origin, Bundle bundle, String name) {
        EventDispatcher eventDispatcher = this.appInstance.eventDispatcher;
        MeasurementApp.checkInitialized(eventDispatcher);
        eventDispatcher.logEventInternal(origin, bundle, name);
    }

    /**
     * Differs from logEvent in two ways: the second boolean flag is true, and the time is taken
     * now instead of being supplied by the caller.
     */
    @Override
    public final void logEventFromSource(String origin, Bundle bundle, String name) {
        EventDispatcher eventDispatcher = this.eventDispatcher;
        ((MeasurementApp) eventDispatcher.app).clock.getClass();
        eventDispatcher.logEvent(origin, name, bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId) {
        MeasurementApp appInstance = this.appInstance;
        ActivityTracker activityTracker = appInstance.getActivityTracker();
        // Exposure times use SystemClock.elapsedRealtime, which counts from boot and ignores
        // wall-clock changes. endAdUnitExposure uses the same clock, so the begin and end stamps
        // can be subtracted.
        appInstance.clock.getClass();
        activityTracker.beginAdUnitExposure(adUnitId, SystemClock.elapsedRealtime());
    }

    /**
     * Unlike getUserProperties, this calls ensureInitialized first and logs at info level before
     * any guard. On refusal or timeout the list stays empty, so the method returns a new empty
     * ArrayMap rather than Collections.emptyMap().
     */
    @Override
    public final Map getAllUserProperties(boolean includeInternal) {
        EventDispatcher eventDispatcher = this.eventDispatcher;
        eventDispatcher.ensureInitialized();
        Logger logger = ((MeasurementApp) eventDispatcher.app).logger;
        MeasurementApp.checkReady(logger);
        logger.info.log("Getting user properties (FE)");
        List list = Collections.emptyList();
        TaskExecutor taskExecutor = ((MeasurementApp) eventDispatcher.app).executor;
        MeasurementApp.checkReady(taskExecutor);
        if (taskExecutor.isOnWorkerThread()) {
            logger.warning.log("Cannot get all user properties from analytics worker thread");
        } else {
            ((MeasurementApp) eventDispatcher.app).getClass();
            if (!ThreadChecker.isMainThread()) {
                AtomicReference atomicReference = new AtomicReference();
                TaskExecutor executor = ((MeasurementApp) eventDispatcher.app).executor;
                MeasurementApp.checkReady(executor);
                executor.runWithTimeout(atomicReference, 5000L, "get user properties", new AllUserPropertiesTask(eventDispatcher, atomicReference, includeInternal));
                list = (List) atomicReference.get();
                if (list == null) {
                    logger.warning.logWithValue("Timed out waiting for get user properties, includeInternal", Boolean.valueOf(includeInternal));
                    list = Collections.emptyList();
                }
            } else {
                logger.warning.log("Cannot get all user properties from main thread");
            }
        }
        // The same conversion runs on success and on failure; with the empty list it yields an
        // empty map.
        androidx.collection.ArrayMap arrayMap = new androidx.collection.ArrayMap(list.size());
        for (zzlc userProperty : (List<zzlc>) list) {
            Object value = userProperty.r();
            if (value != null) {
                arrayMap.put(userProperty.t, value);
            }
        }
        return arrayMap;
    }

    /**
     * checkNotEmpty throws for a null or empty origin; any other origin gets the fixed limit of
     * 25.
     */
    @Override
    public final int getMaxUserProperties(String origin) {
        EventDispatcher eventDispatcher = this.eventDispatcher;
        eventDispatcher.getClass();
        Preconditions.checkNotEmpty(origin);
        ((MeasurementApp) eventDispatcher.app).getClass();
        return 25;
    }

    /**
     * Checks that the app's ClientHelper is available, then takes the next id from nextEventId.
     */
    @Override
    public final long generateEventId() {
        ClientHelper clientHelper = this.appInstance.clientHelper;
        MeasurementApp.checkAvailable(clientHelper);
        return clientHelper.nextEventId();
    }

    /**
     * Returns whatever appInstanceIdRef holds right now, possibly null, without fetching anything.
     * getCachedAppInstanceId reads the same reference, so both give the same value.
     */
    @Override
    public final String getAppInstanceId() {
        return (String) this.eventDispatcher.appInstanceIdRef.get();
    }

    @Override
    public final String getCurrentScreenName() {
        // Both screen getters read currentScreen once into a local, so the null check and the
        // field read see the same ScreenInfo. They return null when no ScreenInfo is set.
        ScreenTracker screenTracker = ((MeasurementApp) this.eventDispatcher.app).screenTracker;
        MeasurementApp.checkInitialized(screenTracker);
        ScreenInfo screenInfo = screenTracker.currentScreen;
        if (screenInfo != null) {
            return screenInfo.name;
        }
        return null;
    }

    @Override
    public final String getCurrentScreenClass() {
        ScreenTracker screenTracker = ((MeasurementApp) this.eventDispatcher.app).screenTracker;
        MeasurementApp.checkInitialized(screenTracker);
        ScreenInfo screenInfo = screenTracker.currentScreen;
        if (screenInfo != null) {
            return screenInfo.screenClass;
        }
        return null;
    }

    @Override
    public final String getCachedAppInstanceId() {
        return (String) this.eventDispatcher.appInstanceIdRef.get();
    }

    @Override
    public final void endAdUnitExposure(String adUnitId) {
        MeasurementApp appInstance = this.appInstance;
        ActivityTracker activityTracker = appInstance.getActivityTracker();
        appInstance.clock.getClass();
        activityTracker.endAdUnitExposure(adUnitId, SystemClock.elapsedRealtime());
    }

    @Override
    public final void registerOnEventListener(OnEventListener onEventListener) {
        this.eventDispatcher.registerOnEventListener(onEventListener);
    }

    /**
     * Picks a typed getter by index: 0 string, 1 long, 2 double, 3 integer, and any other index,
     * including 4 and negatives, boolean. For example, getValue(4) fails the 0, 1 and 2 tests,
     * then index != 3 holds, so getBooleanProperty is returned.
     */
    @Override
    public final Object getValue(int index) {
        EventDispatcher eventDispatcher = this.eventDispatcher;
        if (index == 0) {
            return eventDispatcher.getStringProperty();
        }
        if (index == 1) {
            return eventDispatcher.getLongProperty();
        }
        if (index == 2) {
            return eventDispatcher.getDoubleProperty();
        }
        if (index != 3) {
            return eventDispatcher.getBooleanProperty();
        }
        return eventDispatcher.getIntegerProperty();
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle, long timestamp) {
        // Passes the caller's timestamp through with the flags true and false.
        this.eventDispatcher.logEvent(origin, name, bundle, true, false, timestamp);
    }

    @Override
    public final void registerEventInterceptor(EventInterceptor eventInterceptor) {
        this.eventDispatcher.registerEventInterceptor(eventInterceptor);
    }

    @Override
    public final void unregisterOnEventListener(OnEventListener onEventListener) {
        this.eventDispatcher.unregisterOnEventListener(onEventListener);
    }

    /**
     * getValue routes to these same dispatcher methods, so the typed getters and getValue(int)
     * return the same values.
     */
    @Override
    public final Boolean getBooleanProperty() {
        return this.eventDispatcher.getBooleanProperty();
    }

    @Override
    public final Double getDoubleProperty() {
        return this.eventDispatcher.getDoubleProperty();
    }

    @Override
    public final Integer getIntegerProperty() {
        return this.eventDispatcher.getIntegerProperty();
    }

    @Override
    public final Long getLongProperty() {
        return this.eventDispatcher.getLongProperty();
    }

    @Override
    public final String getStringProperty() {
        return this.eventDispatcher.getStringProperty();
    }
}
