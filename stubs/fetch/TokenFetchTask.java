// Stand-in for Firebase Messaging's token-fetch task (Firebase can't be had here): fills the task source with the
// device's token. Kind 1 is the only one used.
package fetch;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

public final class TokenFetchTask implements Runnable {
    public final FirebaseMessaging messaging;
    public final int kind;
    public final TaskCompletionSource<String> source;

    public TokenFetchTask(FirebaseMessaging messaging, int kind, TaskCompletionSource<String> source) {
        this.messaging = messaging;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            source.setResult(messaging.token());
        } catch (RuntimeException e) {
            source.setException(e);
        }
    }
}
