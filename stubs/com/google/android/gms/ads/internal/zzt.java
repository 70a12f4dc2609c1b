// Stand-in for the ads SDK's service registry (shrunk name zzt; the ads SDK is not served here): zzo() the error reporter and settings, zzB() the clock.
package com.google.android.gms.ads.internal;

import android.os.SystemClock;
import android.util.Log;
import java.util.HashMap;

public final class zzt {
    private static final Reporter reporter = new Reporter();
    private static final Clock clock = new Clock();

    public static Reporter zzo() {
        return reporter;
    }

    public static Clock zzB() {
        return clock;
    }

    public static final class Reporter {
        private final Settings settings = new Settings();

        public void h(String label, Throwable error) {
            Log.w("Ads", label, error);
        }

        public Settings c() {
            return settings;
        }
    }

    public static final class Settings {
        private final Values values = new Values();

        public Values zzh() {
            return values;
        }
    }

    /** Stored ads settings: adapter settings c, a stored value e. */
    public static final class Values {
        public final HashMap c = new HashMap();
        public String e;
    }

    public static final class Clock {
        public long b() {
            return SystemClock.elapsedRealtime();
        }
    }
}
