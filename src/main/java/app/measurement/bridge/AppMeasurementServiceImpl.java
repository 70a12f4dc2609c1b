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
    public final EventDispatcher measurementHelper;

    public AppMeasurementServiceImpl(MeasurementApp appInstance) {
        Preconditions.checkNotNull(appInstance);
        this.appInstance = appInstance;
        EventDispatcher eventDispatcher = appInstance.eventDispatcher;
        MeasurementApp.checkInitialized(eventDispatcher);
        this.measurementHelper = eventDispatcher;
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        EventDispatcher measurementHelper = this.measurementHelper;
        TaskExecutor taskExecutor = ((MeasurementApp) measurementHelper.app).executor;
        MeasurementApp.checkReady(taskExecutor);
        if (taskExecutor.isOnWorkerThread()) {
            Logger logger = ((MeasurementApp) measurementHelper.app).logger;
            MeasurementApp.checkReady(logger);
            logger.warning.log("Cannot get conditional user properties from analytics worker thread");
            return new ArrayList(0);
        }
        ((MeasurementApp) measurementHelper.app).getClass();
        if (ThreadChecker.isMainThread()) {
            Logger logger2 = ((MeasurementApp) measurementHelper.app).logger;
            MeasurementApp.checkReady(logger2);
            logger2.warning.log("Cannot get conditional user properties from main thread");
            return new ArrayList(0);
        }
        AtomicReference atomicReference = new AtomicReference();
        TaskExecutor taskExecutor2 = ((MeasurementApp) measurementHelper.app).executor;
        MeasurementApp.checkReady(taskExecutor2);
        taskExecutor2.runWithTimeout(atomicReference, 5000L, "get conditional user properties", new oh2(measurementHelper, atomicReference, origin, name));
        List list = (List) atomicReference.get();
        if (list == null) {
            Logger logger3 = ((MeasurementApp) measurementHelper.app).logger;
            MeasurementApp.checkReady(logger3);
            logger3.warning.logWithValue("Timed out waiting for get conditional user properties", null);
            return new ArrayList();
        }
        return ClientHelper.convert(list);
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        EventDispatcher measurementHelper = this.measurementHelper;
        TaskExecutor taskExecutor = ((MeasurementApp) measurementHelper.app).executor;
        MeasurementApp.checkReady(taskExecutor);
        if (taskExecutor.isOnWorkerThread()) {
            Logger logger = ((MeasurementApp) measurementHelper.app).logger;
            MeasurementApp.checkReady(logger);
            logger.warning.log("Cannot get user properties from analytics worker thread");
        } else {
            ((MeasurementApp) measurementHelper.app).getClass();
            if (!ThreadChecker.isMainThread()) {
                AtomicReference atomicReference = new AtomicReference();
                TaskExecutor taskExecutor2 = ((MeasurementApp) measurementHelper.app).executor;
                MeasurementApp.checkReady(taskExecutor2);
                taskExecutor2.runWithTimeout(atomicReference, 5000L, "get user properties", new UserPropertiesTask(measurementHelper, atomicReference, origin, name, includeInternal));
                List list = (List) atomicReference.get();
                if (list != null) {
                    androidx.collection.ArrayMap arrayMap = new androidx.collection.ArrayMap(list.size());
                    for (zzlc userProperty : (List<zzlc>) list) {
                        Object value = userProperty.r();
                        if (value != null) {
                            arrayMap.put(userProperty.t, value);
                        }
                    }
                    return arrayMap;
                }
                Logger logger2 = ((MeasurementApp) measurementHelper.app).logger;
                MeasurementApp.checkReady(logger2);
                logger2.warning.logWithValue("Timed out waiting for handle get user properties, includeInternal", Boolean.valueOf(includeInternal));
            } else {
                Logger logger3 = ((MeasurementApp) measurementHelper.app).logger;
                MeasurementApp.checkReady(logger3);
                logger3.warning.log("Cannot get user properties from main thread");
            }
        }
        return Collections.emptyMap();
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        EventDispatcher eventDispatcher = this.measurementHelper;
        ((MeasurementApp) eventDispatcher.app).clock.getClass();
        eventDispatcher.setDefaultEventParameters(bundle, System.currentTimeMillis());
    }

    @Override
    public final void logEventInternal(String origin, Bundle bundle, String name) {
        EventDispatcher eventDispatcher = this.appInstance.eventDispatcher;
        MeasurementApp.checkInitialized(eventDispatcher);
        eventDispatcher.logEventInternal(origin, bundle, name);
    }

    @Override
    public final void logEventFromSource(String origin, Bundle bundle, String name) {
        EventDispatcher eventDispatcher = this.measurementHelper;
        ((MeasurementApp) eventDispatcher.app).clock.getClass();
        eventDispatcher.logEvent(origin, name, bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId) {
        MeasurementApp appInstance = this.appInstance;
        ActivityTracker activityTracker = appInstance.getActivityTracker();
        appInstance.clock.getClass();
        activityTracker.beginAdUnitExposure(adUnitId, SystemClock.elapsedRealtime());
    }

    @Override
    public final Map getAllUserProperties(boolean includeInternal) {
        EventDispatcher eventDispatcher = this.measurementHelper;
        eventDispatcher.ensureInitialized();
        Logger logger = ((MeasurementApp) eventDispatcher.app).logger;
        MeasurementApp.checkReady(logger);
        logger.info.log("Getting user properties (FE)");
        List list = Collections.emptyList();
        TaskExecutor taskExecutor = ((MeasurementApp) eventDispatcher.app).executor;
        MeasurementApp.checkReady(taskExecutor);
        if (taskExecutor.isOnWorkerThread()) {
            Logger logger2 = ((MeasurementApp) eventDispatcher.app).logger;
            MeasurementApp.checkReady(logger2);
            logger2.warning.log("Cannot get all user properties from analytics worker thread");
        } else {
            ((MeasurementApp) eventDispatcher.app).getClass();
            if (!ThreadChecker.isMainThread()) {
                AtomicReference atomicReference = new AtomicReference();
                TaskExecutor taskExecutor2 = ((MeasurementApp) eventDispatcher.app).executor;
                MeasurementApp.checkReady(taskExecutor2);
                taskExecutor2.runWithTimeout(atomicReference, 5000L, "get user properties", new AllUserPropertiesTask(eventDispatcher, atomicReference, includeInternal));
                list = (List) atomicReference.get();
                if (list == null) {
                    Logger logger3 = ((MeasurementApp) eventDispatcher.app).logger;
                    MeasurementApp.checkReady(logger3);
                    logger3.warning.logWithValue("Timed out waiting for get user properties, includeInternal", Boolean.valueOf(includeInternal));
                    list = Collections.emptyList();
                }
            } else {
                Logger logger4 = ((MeasurementApp) eventDispatcher.app).logger;
                MeasurementApp.checkReady(logger4);
                logger4.warning.log("Cannot get all user properties from main thread");
            }
        }
        androidx.collection.ArrayMap arrayMap = new androidx.collection.ArrayMap(list.size());
        for (zzlc userProperty : (List<zzlc>) list) {
            Object value = userProperty.r();
            if (value != null) {
                arrayMap.put(userProperty.t, value);
            }
        }
        return arrayMap;
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        EventDispatcher eventDispatcher = this.measurementHelper;
        eventDispatcher.getClass();
        Preconditions.checkNotEmpty(origin);
        ((MeasurementApp) eventDispatcher.app).getClass();
        return 25;
    }

    @Override
    public final long generateEventId() {
        ClientHelper clientHelper = this.appInstance.clientHelper;
        MeasurementApp.checkAvailable(clientHelper);
        return clientHelper.nextEventId();
    }

    @Override
    public final String getAppInstanceId() {
        return (String) this.measurementHelper.appInstanceIdRef.get();
    }

    @Override
    public final String getCurrentScreenName() {
        ScreenTracker screenTracker = ((MeasurementApp) this.measurementHelper.app).screenTracker;
        MeasurementApp.checkInitialized(screenTracker);
        ScreenInfo screenInfo = screenTracker.currentScreen;
        if (screenInfo != null) {
            return screenInfo.name;
        }
        return null;
    }

    @Override
    public final String getCurrentScreenClass() {
        ScreenTracker screenTracker = ((MeasurementApp) this.measurementHelper.app).screenTracker;
        MeasurementApp.checkInitialized(screenTracker);
        ScreenInfo screenInfo = screenTracker.currentScreen;
        if (screenInfo != null) {
            return screenInfo.screenClass;
        }
        return null;
    }

    @Override
    public final String getCachedAppInstanceId() {
        return (String) this.measurementHelper.appInstanceIdRef.get();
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
        this.measurementHelper.registerOnEventListener(onEventListener);
    }

    @Override
    public final Object getValue(int index) {
        EventDispatcher eventDispatcher = this.measurementHelper;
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
        this.measurementHelper.logEvent(origin, name, bundle, true, false, timestamp);
    }

    @Override
    public final void registerEventInterceptor(EventInterceptor eventInterceptor) {
        this.measurementHelper.registerEventInterceptor(eventInterceptor);
    }

    @Override
    public final void unregisterOnEventListener(OnEventListener onEventListener) {
        this.measurementHelper.unregisterOnEventListener(onEventListener);
    }

    @Override
    public final Boolean getBooleanProperty() {
        return this.measurementHelper.getBooleanProperty();
    }

    @Override
    public final Double getDoubleProperty() {
        return this.measurementHelper.getDoubleProperty();
    }

    @Override
    public final Integer getIntegerProperty() {
        return this.measurementHelper.getIntegerProperty();
    }

    @Override
    public final Long getLongProperty() {
        return this.measurementHelper.getLongProperty();
    }

    @Override
    public final String getStringProperty() {
        return this.measurementHelper.getStringProperty();
    }
}
