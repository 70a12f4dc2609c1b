// Stand-in for an ads-SDK task of several kinds (the ads SDK is not served here): kind 7 ends a signal load or
// releases a pending request; here it does nothing.
package messaging;

public class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
