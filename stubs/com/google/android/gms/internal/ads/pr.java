// Stand-in for the ads SDK's JavaScript engine over a web view (shrunk name pr; the ads SDK is not served here):
// s.s is the web view, f registers a message handler, j posts a task to the main thread.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class pr {
    public final Holder s = new Holder();
    public final Map<String, Object> handlers = new HashMap<>();
    public String loaded;

    public pr() {
    }

    public pr(Context context, zzcag version) {
        s.s = new WebView(context);
    }

    public static void j(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public void f(String path, Object handler) {
        handlers.put(path, handler);
    }

    public void load(String source) {
        loaded = source;
        if (s.s != null) {
            s.s.loadDataWithBaseURL(null, source, "text/html", "UTF-8", null);
        }
    }

    public static final class Holder {
        public WebView s;
        private final Client client = new Client();

        public Client zzN() {
            return client;
        }
    }

    public static final class Client {
        public Object z;
    }
}
