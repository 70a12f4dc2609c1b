// Stand-in for an HTTP client's default event listener (an SDK internal that pipeline.adapters names).
package events;

public class DefaultListener extends Listener {
}
