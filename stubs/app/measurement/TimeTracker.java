// Stand-in for an app-measurement internal (Firebase Analytics is not served here): the last elapsed time seen.
package app.measurement;

public final class TimeTracker {
    public long elapsedRealtime;

    public void recordElapsedTime(long elapsedRealtime) {
        this.elapsedRealtime = elapsedRealtime;
    }
}
