// Stand-in for play-services tasks' failure listener as an SDK piece names it.
package async;

public interface FailureListener {
    void onFailure(Exception exception);
}
