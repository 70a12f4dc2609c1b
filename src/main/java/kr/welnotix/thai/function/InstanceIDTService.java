/*
 * Runs when Firebase issues a new registration token. It saves the token under "regId" in the
 * private "fbase" preferences, then uploads it through a TokenServer task on a one-thread
 * executor. Finally it broadcasts the token locally as "registrationComplete1" with extra "token",
 * so an open screen can pick it up.
 */
package kr.welnotix.thai.function;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class InstanceIDTService extends FirebaseMessagingService {

    public Context appContext;

    @Override
    public final void onNewToken(String token) {
        appContext = getApplicationContext();

        Log.d("InstanceIDTService", "refreshedToken: " + token);
        // The token is saved before the upload is queued, so it stays stored whatever the upload's
        // outcome.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("fbase", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId", token);
        editor.apply();

        TokenServer tokenServer = new TokenServer(appContext);
        TokenCallback tokenCallback = new TokenCallback();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<?> future = executor.submit(new TokenUploadTask(tokenServer, token));
        // The executor has one thread, so this completion task starts only after the upload task
        // has run, and it can wait on that task's future.
        executor.execute(new TokenCompletionTask(future, tokenCallback, executor));

        //Publish the token to activity
        Intent intent = new Intent("registrationComplete1");
        intent.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
