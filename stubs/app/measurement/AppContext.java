// Stand-in for an app-measurement internal (Firebase Analytics is not served here): what a delayed task reads of the app.
package app.measurement;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

public interface AppContext {
    Clock getClock();

    Logger getLogger();

    Context getContext();
}
