// Stand-in for play-services' internal task (shrunk name j5.y): hands its result or failure on to the served TaskCompletionSource.
package j5;

import com.google.android.gms.tasks.TaskCompletionSource;

public class y {
    public final TaskCompletionSource source = new TaskCompletionSource();

    public void q(Object result) {
        source.setResult(result);
    }

    public void p(Exception error) {
        source.setException(error);
    }
}
