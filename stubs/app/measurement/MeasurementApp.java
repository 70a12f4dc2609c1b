// Stand-in for an app-measurement internal (Firebase Analytics is not served here): the measurement app and its parts.
package app.measurement;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public class MeasurementApp extends MeasurementOwner implements AppContext {
    public final Context context;
    public final Clock clock = DefaultClock.getInstance();
    public final Logger logger = new Logger();
    public final TaskExecutor executor = new TaskExecutor();
    public final SessionHolder sessionHolder = new SessionHolder();
    public final ScreenTracker screenTracker = new ScreenTracker();
    public final ClientHelper clientHelper = new ClientHelper(this);
    public final EventDispatcher eventDispatcher = new EventDispatcher(this);
    public final Settings settings = new Settings();
    private final IdProvider idProvider = new IdProvider();
    private final TimeTracker timeTracker = new TimeTracker();
    private final ActivityTracker activityTracker = new ActivityTracker();
    private final ServiceManager serviceManager = new ServiceManager(this);
    private final f5.u4_2 serviceClient = new f5.u4_2();

    public MeasurementApp(Context context) {
        this.context = context;
    }

    public static void ensureReady(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireCreated(Object component) {
        ensureReady(component);
    }

    public static void ensureInitialized(Object component) {
        ensureReady(component);
    }

    public static void checkInitialized(Object component) {
        ensureReady(component);
    }

    public static void checkReady(Object component) {
        ensureReady(component);
    }

    public static void checkAvailable(Object component) {
        ensureReady(component);
    }

    public IdProvider identity() {
        return idProvider;
    }

    public IdProvider getIdProvider() {
        return idProvider;
    }

    public TimeTracker getTimeTracker() {
        return timeTracker;
    }

    public ActivityTracker getActivityTracker() {
        return activityTracker;
    }

    public f5.u4_2 t() {
        return serviceClient;
    }

    public ServiceManager getServiceManager() {
        return serviceManager;
    }

    /** Settings by app id and flag. */
    public static final class Settings {
        public final java.util.Map<String, Object> values = new java.util.HashMap<>();

        public Object query(String appId, MeasurementFlags.Flag flag) {
            Object value = values.get(appId + "/" + flag);
            return value != null ? value : flag.get(null);
        }
    }

    @Override
    public Clock getClock() {
        return clock;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void checkWorker() {
        executor.checkOnWorkerThread();
    }
}
