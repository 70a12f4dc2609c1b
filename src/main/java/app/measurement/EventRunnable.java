/*
 * Captures the arguments of one logEvent call and replays them on the dispatcher when run, so the
 * call can be posted and executed later. Flags, origin, name, time and params pass through
 * unchanged.
 */
package app.measurement;

import android.os.Bundle;

public final class EventRunnable implements Runnable {
    public final boolean notifyListeners;
    public final boolean checkInterceptor;
    public final boolean fromUser;
    public final String origin;
    public final Bundle params;
    public final EventDispatcher dispatcher;
    public final String eventName;
    public final String targetId;
    public final long timestamp;

    public EventRunnable(EventDispatcher eventDispatcher, String origin, String eventName, long time, Bundle bundle, boolean notify, boolean check, boolean user) {
        this.dispatcher = eventDispatcher;
        this.origin = origin;
        this.eventName = eventName;
        this.timestamp = time;
        this.params = bundle;
        // No constructor takes a target id, so logEvent always receives null for it.
        this.targetId = null;
        this.notifyListeners = notify;
        this.checkInterceptor = check;
        this.fromUser = user;
    }

    @Override
    public final void run() {
        this.dispatcher.logEvent(this.origin, this.eventName, this.timestamp, this.params, this.notifyListeners, this.checkInterceptor, this.fromUser, this.targetId);
    }
}
