// Stand-in for the app's interstitial-ad task over Google Mobile Ads, as ScheduledLoaderTask names it and its
// callbacks (see app.misc.AdInterstitial).
package util;

import android.content.Context;

public abstract class AdInterstitial extends app.misc.AdInterstitial {

    public AdInterstitial(Context context, String placement) {
        super(context, placement);
    }

    public abstract void onClosed();

    public abstract void onFailed();

    @Override
    public final void onAdClosed() {
        onClosed();
    }

    @Override
    public final void onAdFailed() {
        onFailed();
    }
}
