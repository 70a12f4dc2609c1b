// Stand-in for an app-measurement internal (Firebase Analytics is not served here): reads all user properties on the worker thread (none are kept here).
package app.measurement;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class AllUserPropertiesTask implements Runnable {
    private final AtomicReference reference;

    public AllUserPropertiesTask(EventDispatcher dispatcher, AtomicReference reference, boolean includeInternal) {
        this.reference = reference;
    }

    @Override
    public void run() {
        reference.set(new ArrayList());
    }
}
