/*
 * Captures the device's current UTC offset in minutes and a lowercase language-country locale tag
 * once, during initialization. Its accessors check initialization before returning these values;
 * the separate timestamp is returned only after a worker-thread check.
 */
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
        Calendar calendar = Calendar.getInstance();
        // Zone and daylight-saving offsets are summed in milliseconds, then truncated to minutes;
        // for example 3,600,000 + 3,600,000 ms gives 120.
        this.offsetMinutes = TimeUnit.MINUTES.convert(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET), TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        // Locale.ENGLISH keeps the lowercasing independent of the default locale's rules; en_US
        // yields "en-us", and a locale with no country yields "en-".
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
