/*
 * Holds the Android Context that upload tasks use to read device details, and declares callback
 * interfaces for results and loading.
 */
package kr.welnotix.thai.function;

import android.content.Context;

public final class TokenServer {
    public final Context context;

    public interface ResultCallback {
        void onError();

        void onSuccess();
    }

    public interface LoadCallback {
        void onLoadStart();

        void onLoadEnd();
    }

    public TokenServer(Context appContext) {
        this.context = appContext;
    }
}
