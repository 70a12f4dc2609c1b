// Stand-in for play-services' default clock as app-measurement holds it: the system clock.
package time;

public final class SystemClockWrapper {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
