// Stand-in for an HTTP client's event listener and its factory (an SDK internal that pipeline.adapters names).
package events;

public abstract class Listener {
    public interface Factory {
        Listener create(EventSource source);
    }
}
