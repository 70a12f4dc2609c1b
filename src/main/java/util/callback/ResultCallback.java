/*
 * Declares registering a listener on an executor and delivering a Result.
 */
package util.callback;

import java.util.concurrent.Executor;

import results.Result;

public interface ResultCallback {
    void addListener(Executor executor, CallbackListener listener);

    void onResult(Result result);
}
