// Stand-in for an ads-SDK media analytics event (the ads SDK is not served here): its time and format.
package event;

public class EventCallback {
    public final Object eventTime;
    public final Object format;

    public EventCallback(Object eventTime, Object format) {
        this.eventTime = eventTime;
        this.format = format;
    }
}
