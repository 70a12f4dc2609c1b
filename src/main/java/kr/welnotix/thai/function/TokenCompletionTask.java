/*
 * Waits for a pending token upload, tells a ResultCallback whether it succeeded or failed, and
 * then shuts down the executor that ran the upload.
 */
package kr.welnotix.thai.function;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class TokenCompletionTask implements Runnable {
    public final TokenServer.ResultCallback callback;
    public final Future future;
    public final ExecutorService executor;

    public TokenCompletionTask(Future future, TokenServer.ResultCallback resultCallback, ExecutorService executor) {
        this.future = future;
        this.callback = resultCallback;
        this.executor = executor;
    }

    @Override
    public final void run() {
        try {
            // get() blocks until the upload ends; a failed task, an interruption or a bad cast all
            // throw and lead to onError.
            JSONObject result = (JSONObject) this.future.get();
            callback.onSuccess();
        } catch (Exception e) {
            callback.onError();
        } finally {
            // The executor is shut down in finally, on both the success and the error path.
            executor.shutdown();
        }
    }
}
