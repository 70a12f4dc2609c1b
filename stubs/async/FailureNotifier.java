// Stand-in for play-services tasks' failure listener registration as an SDK piece names it.
package async;

import com.google.android.gms.tasks.OnFailureListener;

public class FailureNotifier {
    public final Object lock = new Object();
    public OnFailureListener listener;
}
