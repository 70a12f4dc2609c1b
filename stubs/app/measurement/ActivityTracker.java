// Stand-in for an app-measurement internal (Firebase Analytics is not served here): when each ad unit came into view.
package app.measurement;

import java.util.HashMap;
import java.util.Map;

public final class ActivityTracker {
    public final Map<String, Long> exposureStart = new HashMap<>();
    public final Map<String, Long> exposureTime = new HashMap<>();

    public void beginAdUnitExposure(String adUnitId, long elapsedRealtime) {
        exposureStart.put(adUnitId, elapsedRealtime);
    }

    public void endAdUnitExposure(String adUnitId, long elapsedRealtime) {
        Long start = exposureStart.remove(adUnitId);
        if (start != null) {
            Long sum = exposureTime.get(adUnitId);
            exposureTime.put(adUnitId, (sum == null ? 0 : sum) + elapsedRealtime - start);
        }
    }
}
