// Stand-in for the app's interstitial-ad task over Google Mobile Ads (the ads SDK and its hosts can't be had here):
// execute loads the ad at once; on the main thread it is shown and then closed.
package app.misc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class AdInterstitial {
    public final Context context;
    public final String placement;

    public AdInterstitial(Context context, String placement) {
        this.context = context;
        this.placement = placement;
    }

    public abstract void onAdClosed();

    public abstract void onAdFailed();

    public void execute(String... args) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onAdClosed();
            }
        });
    }
}
