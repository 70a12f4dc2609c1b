// Stand-in for an app-measurement internal (Firebase Analytics is not served here): the times of the last upload results.
package app.measurement;

import java.util.concurrent.atomic.AtomicLong;

public final class UploadState {
    public final AtomicLong lastSuccess = new AtomicLong();
    public final AtomicLong lastFailure = new AtomicLong();
    public final AtomicLong lastThrottled = new AtomicLong();
}
