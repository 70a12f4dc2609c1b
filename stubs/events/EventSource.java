// Stand-in for the call an HTTP client's event listener is made for (an SDK internal that pipeline.adapters names).
package events;

public interface EventSource {
}
