// Stand-in for play-services tasks' failure listener registration as an SDK piece names it.
package async;

public class FailureNotifier {
    public final Object lock = new Object();
    public FailureListener listener;
}
