// Stand-in for an app-measurement internal (Firebase Analytics is not served here): reads the user properties of an origin on the worker thread (none are kept here).
package app.measurement;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesTask implements Runnable {
    private final AtomicReference reference;

    public UserPropertiesTask(EventDispatcher dispatcher, AtomicReference reference, String origin, String name, boolean includeInternal) {
        this.reference = reference;
    }

    @Override
    public void run() {
        reference.set(new ArrayList());
    }
}
