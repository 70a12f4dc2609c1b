// Stand-in for the app's interstitial-ad task over Google Mobile Ads, as DelayedChatOpenTask names it and its
// callbacks: a() closed, b() failed (see app.misc.AdInterstitial).
package app.util;

import android.content.Context;

public abstract class AdInterstitial extends app.misc.AdInterstitial {

    public AdInterstitial(Context context, String placement) {
        super(context, placement);
    }

    public abstract void a();

    public abstract void b();

    @Override
    public final void onAdClosed() {
        a();
    }

    @Override
    public final void onAdFailed() {
        b();
    }
}
