package app.measurement;

import android.accounts.AccountManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class DeviceLocaleInfo extends BaseComponent {
    public long timestamp;
    public long offsetMinutes;
    public String localeTag;
    public AccountManager accountManager;
    public Boolean cachedFlag;

    public DeviceLocaleInfo(MeasurementApp measurementApp) {
        super(measurementApp);
    }

    public final long getTimestamp() {
        checkOnWorkerThread();
        return this.timestamp;
    }

    @Override
    public final boolean onInitialize() {
        Calendar instance = Calendar.getInstance();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        this.offsetMinutes = timeUnit.convert(instance.get(15) + instance.get(16), TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        this.localeTag = locale.getLanguage().toLowerCase(Locale.ENGLISH) + "-" + locale.getCountry().toLowerCase(Locale.ENGLISH);
        return false;
    }

    public final long getOffsetMinutes() {
        checkInitialized();
        return this.offsetMinutes;
    }

    public final String getLocaleTag() {
        checkInitialized();
        return this.localeTag;
    }
}
