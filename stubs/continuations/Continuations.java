// Stand-in for play-services cloud messaging's pass-through continuation.
package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class Continuations {
    public static final Continuation<Object, Task<Object>> DEFAULT = task -> task;
}
