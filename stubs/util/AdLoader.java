// Stand-in for the app's interstitial-ad loader over Google Mobile Ads (the ads SDK and its hosts can't be had
// here): execute loads the ad at once on the main thread; interstitial.show shows it and then closes it.
package util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class AdLoader {
    public final Context context;
    public final String placement;
    public boolean loaded;
    public boolean closed;
    public Interstitial interstitial;

    public AdLoader(Context context, String placement) {
        this.context = context;
        this.placement = placement;
    }

    public abstract void onAdClosed();

    public void execute(String... args) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                interstitial = new Interstitial();
                loaded = true;
            }
        });
    }

    public class Interstitial {

        public void show(Activity activity) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    closed = true;
                    onAdClosed();
                }
            });
        }
    }
}
